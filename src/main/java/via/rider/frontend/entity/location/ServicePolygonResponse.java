/*
 * Describes one service polygon read from JSON: its id, bounding points, label, city, ride
 * supplier, flags, style and subservices. Jackson fills it through the annotated constructor, and
 * several setters can change fields afterwards. Identity rests on the id alone, so equals and
 * hashCode ignore every other field. The bounding points can also be had as Google LatLng objects,
 * built on first request and cached unless a caller supplies a list.
 */
package via.rider.frontend.entity.location;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import via.rider.frontend.entity.ride.RideSupplier;

public class ServicePolygonResponse {
    private int mId;
    private boolean mIsManualWhitelistSelection;
    private boolean mShowWalkingMap;
    private List<ViaLatLng> mLatLngList;
    private String mLabel;
    private RideSupplier mRideSupplier;
    /**
     * Held as long although the constructor takes an int, so the value is widened on assignment.
     */
    private long mCityId;
    private boolean mIsAirport;

    private boolean mOverlay;
    /**
     * Cache for getGoogleTypLatLngList. Once filled it is not rebuilt, so later edits to the list
     * returned by getLatLngList do not show here.
     */
    private List<LatLng> mGoogleTypLatLng;
    private String mStyle;

    private List<String> mSubServices;

    @JsonCreator
    public ServicePolygonResponse(@JsonProperty("id") int id,
                                  @JsonProperty("manual_whitelist_selection") boolean isManualWhitelistSelection,
                                  @JsonProperty("show_walking_map") boolean showWalkingMap,
                                  @JsonProperty("bounding_latlngs") List<ViaLatLng> latLngList,
                                  @JsonProperty("label") String label,
                                  @JsonProperty("city_id") int cityId,
                                  @JsonProperty("ride_supplier") RideSupplier rideSupplier,
                                  @JsonProperty("is_airport") boolean isAirport,
                                  @JsonProperty("overlay") boolean isOverlay,
                                  @JsonProperty("style") String style,
                                  @JsonProperty("subservices") List<String> subServices) {
        mId = id;
        mIsManualWhitelistSelection = isManualWhitelistSelection;
        mShowWalkingMap = showWalkingMap;
        mLatLngList = latLngList;
        mLabel = label;
        mCityId = cityId;
        mRideSupplier = rideSupplier;
        mIsAirport = isAirport;
        mOverlay = isOverlay;
        mStyle = style;
        mSubServices = subServices;
    }

    /**
     * Only mId is compared: two responses with id 7 are equal even if their points or labels
     * differ. The instanceof check also lets a subclass instance compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ServicePolygonResponse)) return false;
        ServicePolygonResponse that = (ServicePolygonResponse) o;
        return mId == that.mId;
    }

    @Override
    public int hashCode() {
        // Matches equals by using the id directly. Because setId changes this value, an instance
        // should not have its id changed while it sits in a hash-based set or serves as a map key.
        return mId;
    }

    @JsonProperty("city_id")
    public long getCityId() {
        return mCityId;
    }

    /**
     * Ignored by Jackson. The bounding points as Google's LatLng, unless setGoogleTypLatLng gave
     * others; null when there are no bounding points.
     */
    @JsonIgnore
    public List<LatLng> getGoogleTypLatLngList() {
        // Builds only when nothing is cached, so an empty bounding list gives an empty list that
        // stays cached. Three bounding points give three Google LatLng objects in the same order.
        if (mGoogleTypLatLng == null && mLatLngList != null) {
            List<LatLng> points = new java.util.ArrayList<>();
            // Each element must be non-null, since getGoogleStyleLatLng is called on every point.
            for (ViaLatLng point : mLatLngList) points.add(point.getGoogleStyleLatLng());
            mGoogleTypLatLng = points;
        }
        return mGoogleTypLatLng;
    }

    @JsonProperty("id")
    public int getId() {
        return mId;
    }

    @JsonProperty("label")
    public String getLabel() {
        return mLabel;
    }

    @JsonProperty("bounding_latlngs")
    public List<ViaLatLng> getLatLngList() {
        return mLatLngList;
    }

    @JsonProperty("ride_supplier")
    public RideSupplier getRideSupplier() {
        return mRideSupplier;
    }

    @JsonProperty("style")
    public String getStyle() {
        return mStyle;
    }

    @JsonProperty("subservices")
    public List<String> getSubServices() {
        return mSubServices;
    }

    @JsonProperty("is_airport")
    public boolean isAirport() {
        return mIsAirport;
    }

    @JsonProperty("manual_whitelist_selection")
    public boolean isManualWhitelistSelection() {
        return mIsManualWhitelistSelection;
    }

    @JsonProperty("overlay")
    public boolean isOverlay() {
        return mOverlay;
    }

    /**
     * Replaces the cached list outright; passing null makes the next getGoogleTypLatLngList call
     * rebuild it from the bounding points.
     */
    public void setGoogleTypLatLng(List<LatLng> googleTypLatLng) {
        mGoogleTypLatLng = googleTypLatLng;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setIsManualWhitelistSelection(boolean isManualWhitelistSelection) {
        mIsManualWhitelistSelection = isManualWhitelistSelection;
    }

    @JsonProperty("overlay")
    public void setOverlay(boolean overlay) {
        mOverlay = overlay;
    }

    public void setStyle(String style) {
        mStyle = style;
    }

    public void setSubServices(List<String> subServices) {
        mSubServices = subServices;
    }

    /**
     * The name lacks a get or is prefix, so Jackson would not pick it up as a property by itself;
     * the annotation makes it serialize as "show_walking_map".
     */
    @JsonProperty("show_walking_map")
    public boolean showWalkingMap() {
        return mShowWalkingMap;
    }

    @NotNull
    @Override
    public String toString() {
        // mGoogleTypLatLng prints as null until getGoogleTypLatLngList or setGoogleTypLatLng has
        // filled it.
        return "ServicePolygonResponse{" +
                "mId=" + mId +
                ", mIsManualWhitelistSelection=" + mIsManualWhitelistSelection +
                ", mShowWalkingMap=" + mShowWalkingMap +
                ", mLatLngList=" + mLatLngList +
                ", mLabel='" + mLabel + '\'' +
                ", mRideSupplier=" + mRideSupplier +
                ", mCityId=" + mCityId +
                ", mIsAirport=" + mIsAirport +
                ", mOverlay=" + mOverlay +
                ", mGoogleTypLatLng=" + mGoogleTypLatLng +
                ", mStyle=" + mStyle +
                ", mSubservices= " + mSubServices +
                '}';
    }
}
