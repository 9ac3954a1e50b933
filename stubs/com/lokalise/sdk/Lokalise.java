// Stand-in for the Lokalise Android SDK's com.lokalise.sdk.Lokalise (over-the-air strings), which no
// registry serves. No translations are fetched: updateTranslations ends at once with nothing new, so
// the app's own strings stay in use.
package com.lokalise.sdk;

import android.content.Context;

public final class Lokalise {
    private static String sdkToken;
    private static String projectId;
    private static boolean preRelease;

    private Lokalise() {
    }

    public static void init(Context context, String sdkToken, String projectId) {
        Lokalise.sdkToken = sdkToken;
        Lokalise.projectId = projectId;
    }

    public static void setPreRelease(boolean preRelease) {
        Lokalise.preRelease = preRelease;
    }

    public static void updateTranslations() {
    }
}
