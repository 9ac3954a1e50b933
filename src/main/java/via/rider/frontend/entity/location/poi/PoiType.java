package via.rider.frontend.entity.location.poi;

import androidx.annotation.DrawableRes;

import warwick.uni.R;

/**
 * Kinds of point of interest (the old POI list). The state machine stores them by ordinal, so the order is fixed.
 */
public enum PoiType {
    STATION(R.drawable.ic_metro_station_popup),
    HUB(R.drawable.ic_bus_station_popup_icon),
    AIRPORT(R.drawable.ic_ds_airport_filled),
    LANDMARK(R.drawable.marker_small),
    VIRTUAL_STOP(R.drawable.marker_small),
    OTHER(R.drawable.marker_small);

    @DrawableRes
    private final int iconResId;

    PoiType(@DrawableRes int iconResId) {
        this.iconResId = iconResId;
    }

    /** Icon drawn inside the POI marker. */
    @DrawableRes
    public int getIconResId() {
        return iconResId;
    }

    /** Marker shape drawn behind the icon; the same for every kind. */
    @DrawableRes
    public int getIconBgResId() {
        return R.drawable.public_transport_marker;
    }
}
