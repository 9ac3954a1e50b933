/*
 * Lists the icons the app can customize, each constant carrying the drawable resource id to use by
 * default, which callers read through getDefaultRes.
 */
package via.rider.configurations;

import androidx.annotation.DrawableRes;

import warwick.uni.R;

/**
 * Customizable icons with their default drawable resources.
 */
public enum CustomIcon {
    DESTINATION_PIN(R.drawable.ic_marker_top_destination),
    ORIGIN_PIN(R.drawable.ic_marker_top_origin),
    MARKER_DISABLED(R.drawable.ic_marker_top_disabled),
    PICKUP_MARKER(R.drawable.pickup_big),
    DROPOFF_MARKER(R.drawable.dropoff),

    VIA_EXPRESS_MARKER(R.drawable.marker_small),
    VIA_EXPRESS_DROPOFF_MARKER(R.drawable.dropoff_small),
    SHARED_TAXI_MARKER(R.drawable.ic_taxi_circle),
    MARKER_ORIGIN_TAXI(R.drawable.ic_marker_origin_taxi),

    VAN_MARKER(R.drawable.via_small_van),
    TAXI_VAN_MARKER(R.drawable.app_icon),
    PUBLIC_TRANSPORT_VAN_ICON(R.drawable.public_transport_van),

    APP_LOGO(R.drawable.ic_logo),
    PUBLIC_TRANSPORT_MARKER(R.drawable.public_transport_marker);

    /**
     * Set once per constant by the constructor and never reassigned in this enum, so each constant
     * always reports the id it was declared with.
     */
    @DrawableRes
    private int defaultResNew;

    CustomIcon(@DrawableRes int defaultResNew) {
        this.defaultResNew = defaultResNew;
    }

    /**
     * Returns the declared default, e.g. APP_LOGO yields R.drawable.ic_logo.
     */
    public int getDefaultRes() {
        return defaultResNew;
    }
}
