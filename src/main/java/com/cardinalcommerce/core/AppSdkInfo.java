/*
 * Keeps one SDK application id per install of the host app. The constructor takes its context from
 * ContextHolder, then reuses the id saved in SdkPreferences or makes a random UUID and saves it.
 * The saved id is tied to the package's last update time, so a changed update time yields a new
 * id. The methods also shift the two static counters, which all instances share.
 */
package com.cardinalcommerce.core;

import android.content.Context;
import android.content.pm.PackageManager;

import com.cardinalcommerce.shared.userinterfaces.UiCustomization;

import java.util.UUID;

public final class AppSdkInfo {
    // Counters mixed on every call; some parities end in a thrown exception
    private static int scratch;
    private static int counter = 1;
    private final ProgressTint progressTint;

    private final Context context;

    private String sdkAppId;
    private UiCustomization uiCustomization;

    /**
     * uiCustomization is left null here, so getUiCustomization returns null for objects built this
     * way.
     */
    public AppSdkInfo() {
        Context appContext = ContextHolder.getContext();
        this.context = appContext;
        this.progressTint = null;
        // loadOrCreateSdkAppId first copies the stored id (possibly null) into sdkAppId; this
        // assignment then replaces it with the id actually chosen.
        this.sdkAppId = loadOrCreateSdkAppId(appContext);
    }

    private String getPackageName() {
        int i = counter + 113;
        scratch = i % 128;
        if (i % 2 != 0) {
            this.context.getPackageName();
            throw null;
        }
        return this.context.getPackageName();
    }

    // Reuses the stored id while the app's last update time is unchanged, otherwise stores a new one
    private String loadOrCreateSdkAppId(Context context) {
        int i = scratch;
        int i2 = i & 63;
        int i3 = ((i ^ 63 | i2) << 1) - ((i | 63) & ~i2);
        counter = i3 % 128;
        SdkPreferences preferences = SdkPreferences.get(context);
        this.sdkAppId = preferences.getString("SDKAppID", null);
        long storedUpdateTime = preferences.getLong("LastUpdatedTime");
        long lastUpdateTime;
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = getPackageName();
            // PackageInfo.lastUpdateTime is in milliseconds and changes when the app is
            // reinstalled or updated, so it serves as the key that ties the id to one installed
            // version.
            lastUpdateTime = packageManager.getPackageInfo(packageName, 0).lastUpdateTime;
            int i4 = scratch;
            counter = ((i4 ^ 13) + ((i4 & 13) << 1)) % 128;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, 0 is used. Since a stored time of 0 is rejected below,
            // an id saved with time 0 is never reused and every later call makes and saves a fresh
            // one.
            lastUpdateTime = 0L;
        }
        String storedId = this.sdkAppId;
        if (storedId != null) {
            int i5 = (-2 - ~(counter + 114)) % 128;
            scratch = i5;
            if (storedUpdateTime != 0L) {
                counter = (i5 + 51) % 128;
                // Example: stored time 5000 and current time 5000 returns the saved id; a current
                // time of 6000 falls through and replaces both stored values.
                if (storedUpdateTime == lastUpdateTime) {
                    int i6 = i5 & 87;
                    int i7 = (i5 | 87) & ~i6;
                    int i8 = -(-(i6 << 1));
                    counter = (((i7 | i8) << 1) - (i7 ^ i8)) % 128;
                    return storedId;
                }
            }
        }
        // The new id is saved together with the current update time, so the next call with the
        // same time returns it.
        String newId = UUID.randomUUID().toString();
        preferences.putString("SDKAppID", newId);
        preferences.putLong("LastUpdatedTime", lastUpdateTime);
        scratch = (counter + 119) % 128;
        return newId;
    }

    public final String getSdkAppId() {
        int i = scratch;
        int i2 = i & 99;
        int i3 = (~i2 & (i | 99)) - ~-(-(i2 << 1)) - 1;
        counter = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        String str = this.sdkAppId;
        i += 99;
        counter = i % 128;
        if (i % 2 == 0) {
            int i4 = 41 / 0;
        }
        return str;
    }

    public final UiCustomization getUiCustomization() {
        int i = scratch;
        int i2 = i & ~15 | ~i & 15;
        int i3 = -(-((i & 15) << 1));
        int i4 = counter = ((i2 ^ i3) + ((i3 & i2) << 1)) % 128;
        UiCustomization uiCustomization = this.uiCustomization;
        scratch = (i4 + 119) % 128;
        return uiCustomization;
    }
}
