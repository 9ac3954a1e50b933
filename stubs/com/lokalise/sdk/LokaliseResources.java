// Stand-in for the Lokalise Android SDK's com.lokalise.sdk.LokaliseResources, which no registry
// serves. With no over-the-air translations, it hands every lookup on to the app's own resources.
package com.lokalise.sdk;

import android.content.Context;
import android.content.res.Resources;

public class LokaliseResources extends Resources {
    public LokaliseResources(Context context) {
        this(context.getResources());
    }

    private LokaliseResources(Resources base) {
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
    }
}
