package via.rider.frontend.request.body;

import androidx.annotation.NonNull;

import via.rider.frontend.entity.location.ViaLatLng;

/**
 * Request parameters for a place details lookup:
 *
 * - sessiontoken - A string which identifies an autocomplete session.
 *
 * - placeid - The place ID for which details are requested.
 *
 * - key - The API key.
 *
 * Optionally carries a focus point and the data source of the place.
 */
public class PlaceDetailsReq extends BaseReq {

    private String mSessionToken;
    private String mPlaceId;
    private String mKey;
    private ViaLatLng mFocusPoint;
    private String mPlaceDataSource;

    public PlaceDetailsReq(@NonNull String sessionToken,
                           @NonNull String placeId,
                           @NonNull String key,
                           ViaLatLng focusPoint,
                           String placeDataSource) {
        // BaseReq always receives null from this class.
        super(null);

        mSessionToken = sessionToken;
        mPlaceId = placeId;
        mKey = key;
        mFocusPoint = focusPoint;
        mPlaceDataSource = placeDataSource;
    }

    public ViaLatLng getFocusPoint() {
        return mFocusPoint;
    }

    public String getKey() {
        return mKey;
    }

    public String getPlaceDataSource() {
        return mPlaceDataSource;
    }

    public String getPlaceId() {
        return mPlaceId;
    }

    public String getSessionToken() {
        return mSessionToken;
    }
}
