package via.rider.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;

import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.clientinfo.ClientOs;
import via.rider.frontend.entity.clientinfo.ClientSpec;
import via.rider.frontend.entity.clientinfo.ClientState;
import via.rider.frontend.entity.clientinfo.ClientType;
import via.rider.frontend.entity.clientinfo.ClientVersion;
import via.rider.infra.utils.LocaleUtils;
import via.rider.repository.ClientPreferences;

/**
 * Describes this client (app, version, device) for the requests sent to the backend. The device id
 * is a random UUID made on first use and kept in ClientPreferences, so it survives restarts but not
 * a reinstall.
 * <p>
 * Callers ask for the same ClientDetails under several names (getClientDetails, getDetails,
 * getClientInfo, getClient, getClientIdentifier); all of them build it the same way.
 */
public class ClientUtil {

    private final Context context;

    public ClientUtil(@NonNull Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    // ---- instance API ----

    /**
     * A fresh ClientDetails on every call: the client state carries the current time and whether
     * location is on.
     */
    @NonNull
    public ClientDetails getClientDetails() {
        return getClientDetails(context);
    }

    @NonNull
    public ClientDetails getDetails() {
        return getClientDetails();
    }

    @NonNull
    public ClientDetails getClientInfo() {
        return getClientDetails();
    }

    @NonNull
    public ClientDetails getClient() {
        return getClientDetails();
    }

    @NonNull
    public ClientDetails getClientIdentifier() {
        return getClientDetails();
    }

    /** Instance callers pass this where a request takes the client details. */
    @NonNull
    public ClientDetails getClientId() {
        return getClientDetails();
    }

    @NonNull
    public String getVersionName() {
        return versionName(context);
    }

    @NonNull
    public String getDeviceName() {
        return deviceName(context);
    }

    @NonNull
    public String getLanguage() {
        return getLanguage(context);
    }

    // ---- static API ----

    @NonNull
    public static ClientDetails getClientDetails(@NonNull Context context) {
        ClientSpec spec = new ClientSpec(
                ClientType.RIDER,
                getClientVersion(context),
                ClientOs.ANDROID,
                context.getPackageName(),
                getAppName(context),
                deviceName(context),
                Build.MODEL,
                Build.VERSION.RELEASE,
                getDeviceId(context),
                isKioskMode());
        ClientState state = new ClientState(System.currentTimeMillis() / 1000d, isLocationEnabled(context));
        return new ClientDetails(spec, state);
    }

    /**
     * The version name split at its first dot: "5.2.1" gives major "5" and minor "2.1".
     */
    @NonNull
    public static ClientVersion getClientVersion(@NonNull Context context) {
        String version = versionName(context);
        int dot = version.indexOf('.');
        if (dot < 0) {
            return new ClientVersion(version, "0");
        }
        return new ClientVersion(version.substring(0, dot), version.substring(dot + 1));
    }

    /**
     * A per-install UUID, created and stored the first time it is asked for.
     */
    @NonNull
    public static synchronized String getDeviceId(@NonNull Context context) {
        ClientPreferences preferences = ClientPreferences.getInstance(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        String uuid = preferences.getUUID();
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            preferences.setUUID(uuid);
        }
        return uuid;
    }

    /**
     * The id the backend knows this client by: the stored device id.
     */
    @NonNull
    public static String getClientId(@NonNull Context context) {
        return getDeviceId(context);
    }

    /**
     * The seed for request signatures: the secure Android id, or the device id where the platform
     * gives none.
     */
    @NonNull
    public static String getSecretSeed(@NonNull Context context) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (RuntimeException ignored) {
            // no content resolver (tests)
        }
        return TextUtils.isEmpty(androidId) ? getDeviceId(context) : androidId;
    }

    @NonNull
    public static String getLanguage(@NonNull Context context) {
        return LocaleUtils.getLocale(context).getLanguage();
    }

    @Nullable
    private static PackageInfo packageInfo(@NonNull Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    /**
     * The app's version name, "0" when the package manager does not know it.
     */
    @NonNull
    public static String versionName(@NonNull Context context) {
        PackageInfo info = packageInfo(context);
        return info != null && info.versionName != null ? info.versionName : "0";
    }

    /**
     * The app's version code.
     */
    @SuppressWarnings("deprecation")
    public static long buildNumber(@NonNull Context context) {
        PackageInfo info = packageInfo(context);
        if (info == null) {
            return 0;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
    }

    /**
     * Version name and build number, e.g. "5.2.1 (1234)".
     */
    @NonNull
    public static String getAppVersion(@NonNull Context context) {
        return versionName(context) + " (" + buildNumber(context) + ")";
    }

    /**
     * Maker, model and Android release, e.g. "Google Pixel 7, Android 14".
     */
    @NonNull
    public static String getDeviceInfo(@NonNull Context context) {
        return deviceName(context) + ", Android " + Build.VERSION.RELEASE;
    }

    @NonNull
    public static String deviceName(@NonNull Context context) {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return model;
        }
        return (manufacturer + " " + model).trim();
    }

    @NonNull
    private static String getAppName(@NonNull Context context) {
        CharSequence label = context.getApplicationInfo() != null ? context.getApplicationInfo().loadLabel(context.getPackageManager()) : null;
        return label != null ? label.toString() : context.getPackageName();
    }

    private static boolean isKioskMode() {
        try {
            return via.rider.managers.FeatureToggles.kioskMode.isEnabled();
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static boolean isLocationEnabled(@NonNull Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return locationManager.isLocationEnabled();
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
