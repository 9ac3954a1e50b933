// Stand-in for the Lokalise Android SDK's com.lokalise.sdk.Lokalise (over-the-air strings), which no
// registry serves. No Lokalise service is reached: updateTranslations ends at once with nothing new,
// so the app's own strings stay in use.
package com.lokalise.sdk;

import android.content.Context;

public final class Lokalise {
    private Lokalise() {
    }

    public static void init(Context context, String sdkToken, String projectId) {
    }

    public static void setPreRelease(boolean preRelease) {
    }

    public static void updateTranslations() {
    }
}
