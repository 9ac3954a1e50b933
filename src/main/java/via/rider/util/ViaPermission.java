package via.rider.util;

import android.Manifest;

/**
 * The runtime permissions the app asks for, each with the Android permissions it stands for.
 */
public enum ViaPermission {
    Location(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
    CallPhone(Manifest.permission.CALL_PHONE);

    private final String[] androidPermissions;

    ViaPermission(String... androidPermissions) {
        this.androidPermissions = androidPermissions;
    }

    public String[] getAndroidPermissions() {
        return androidPermissions.clone();
    }
}
