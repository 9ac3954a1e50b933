package via.rider.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.SecureRandom;

import via.rider.infra.logging.ViaLogger;

/**
 * Hands the rider over to other apps: the share sheet, a browser, or another installed app.
 */
public final class ExternalAppLauncher {

    private static final ViaLogger LOGGER = ViaLogger.getLogger(ExternalAppLauncher.class);
    private static final String PASSWORD_LOWER = "abcdefghijkmnopqrstuvwxyz";
    private static final String PASSWORD_UPPER = "ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final String PASSWORD_DIGITS = "23456789";
    private static final int PASSWORD_LENGTH = 16;
    private static final SecureRandom RANDOM = new SecureRandom();

    private ExternalAppLauncher() {
    }

    /**
     * Opens the system share sheet with the text.
     */
    public static void shareText(@NonNull Activity activity, @Nullable String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text == null ? "" : text);
        try {
            activity.startActivity(Intent.createChooser(send, null));
        } catch (ActivityNotFoundException e) {
            LOGGER.warning("No app to share text with", e);
        }
    }

    /**
     * Opens the link in the app that handles it (usually a browser). Returns false when the link is
     * empty or no app handles it.
     */
    public static boolean openUrl(@NonNull Activity activity, @Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (ActivityNotFoundException e) {
            LOGGER.warning("No app to open " + url, e);
            return false;
        }
    }

    /**
     * Opens the installed app with the package name; when it is not installed, opens its web
     * address instead, or its store page when there is no web address.
     */
    public static void openExternalApp(@NonNull Activity activity, @Nullable String packageName, @Nullable String webUrl) {
        if (!TextUtils.isEmpty(packageName)) {
            Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launch != null) {
                try {
                    activity.startActivity(launch);
                    return;
                } catch (ActivityNotFoundException e) {
                    LOGGER.warning("Could not open " + packageName, e);
                }
            }
        }
        if (openUrl(activity, webUrl)) {
            return;
        }
        if (!TextUtils.isEmpty(packageName)) {
            if (!openUrl(activity, "market://details?id=" + packageName)) {
                openUrl(activity, "https://play.google.com/store/apps/details?id=" + packageName);
            }
        }
    }

    /**
     * A random password for accounts that sign up without one: 16 characters with lower and upper
     * case letters and digits (at least one of each), no look-alike characters.
     */
    @NonNull
    public static String generatePassword() {
        String all = PASSWORD_LOWER + PASSWORD_UPPER + PASSWORD_DIGITS;
        char[] password = new char[PASSWORD_LENGTH];
        password[0] = PASSWORD_LOWER.charAt(RANDOM.nextInt(PASSWORD_LOWER.length()));
        password[1] = PASSWORD_UPPER.charAt(RANDOM.nextInt(PASSWORD_UPPER.length()));
        password[2] = PASSWORD_DIGITS.charAt(RANDOM.nextInt(PASSWORD_DIGITS.length()));
        for (int i = 3; i < PASSWORD_LENGTH; i++) {
            password[i] = all.charAt(RANDOM.nextInt(all.length()));
        }
        for (int i = PASSWORD_LENGTH - 1; i > 0; i--) {
            int j = RANDOM.nextInt(i + 1);
            char tmp = password[i];
            password[i] = password[j];
            password[j] = tmp;
        }
        return new String(password);
    }
}
