/*
 * Builds the proxy form of a place-details lookup. The constructor packs the session token, place
 * id, data source, key and optional focus point into a PlaceDetailsReq body. getCall later unpacks
 * that body into the arguments of the geocode service's getLocationOfPlace endpoint. The language
 * is read from the current context when the call is built, not stored in the body.
 */
package via.rider.frontend.request.google;

import androidx.annotation.NonNull;
import java.util.List;

import retrofit2.Call;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.location.ViaLatLng;
import via.rider.frontend.request.body.PlaceDetailsReq;
import via.rider.frontend.response.geocode.location_of_place.LocationOfPlaceResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;
import via.rider.infra.utils.ObjectUtils;
import via.rider.util.ClientUtil;

class GeocodeLocationOfPlaceProxyRequest extends ProxyBaseRequest<LocationOfPlaceResponse, PlaceDetailsReq> {

    GeocodeLocationOfPlaceProxyRequest(String sessionToken,
                                       WhoAmI whoAmI,
                                       Long tripId,
                                       ClientDetails clientDetails,
                                       String placeId,
                                       String placeDataSource,
                                       String key,
                                       ResponseListener<LocationOfPlaceResponse> responseListener,
                                       ErrorListener errorListener,
                                       ViaLatLng focusPoint) {
        // The body is built once here and handed to the base class, and getCall reads it back
        // through getRequestBody, so every value sent comes from this object.
        super(new PlaceDetailsReq(sessionToken, placeId, key, focusPoint, placeDataSource), whoAmI, tripId, clientDetails, responseListener, errorListener);
    }

    @NonNull
    @Override
    protected Call<LocationOfPlaceResponse> getCall() {

        PlaceDetailsReq requestBody = getRequestBody();

        // focusPoint may be null, since GooglePlacesRequest marks it nullable, so each coordinate
        // is read inside a supplier given to resolveOrElse with null as the alternative. The place
        // goes out as a one-element list joined as source|placeId: source "src" and id "p1" give
        // "src|p1".
        return getViaGeocodeApi().getLocationOfPlace(
                "lite",
                ObjectUtils.resolveOrElse(() -> requestBody.getFocusPoint().getLat(), null),
                ObjectUtils.resolveOrElse(() -> requestBody.getFocusPoint().getLng(), null),
                // placeId parameter is sent as source|placeId
                List.of(requestBody.getPlaceDataSource() + "|" + requestBody.getPlaceId()),
                ClientUtil.getLanguage(getContext()),
                requestBody.getSessionToken());
    }
}
