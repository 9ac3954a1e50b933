/*
 * Sends a reverse-geocode lookup through the geocode proxy. The body holds a latLng string, and
 * getCall splits it into two floats and calls getAddressOfLocation with them. That call also
 * carries fixed option values, the context's language and the session token. The result is an
 * AddressOfLocationResponse, which GoogleReverseGeocodeRequest converts to the Google response
 * type.
 */
package via.rider.frontend.request.google;

import androidx.annotation.NonNull;

import retrofit2.Call;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.GoogleReverseGeocodeReq;
import via.rider.frontend.response.geocode.address_of_location.AddressOfLocationResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;
import via.rider.util.ClientUtil;

public class GoogleReverseGeocodeProxyRequest extends ProxyBaseRequest<AddressOfLocationResponse, GoogleReverseGeocodeReq> {

    public GoogleReverseGeocodeProxyRequest(String sessionToken,
                                            WhoAmI whoAmI,
                                            Long tripId,
                                            ClientDetails clientDetails,
                                            String latLng,
                                            String apiKey,
                                            ResponseListener<AddressOfLocationResponse> responseListener,
                                            ErrorListener errorListener) {
        super(new GoogleReverseGeocodeReq(sessionToken, apiKey, latLng), whoAmI, tripId, clientDetails, responseListener, errorListener);
    }

    @NonNull
    @Override
    public Call<AddressOfLocationResponse> getCall() {

        GoogleReverseGeocodeReq requestBody = getRequestBody();
        // latLng must be "lat,lng" with a comma: for "40.7,-74.0", values[0] is "40.7" and
        // values[1] is "-74.0". Without a comma the array has one element and reading values[1]
        // throws; a non-numeric part makes parseFloat throw.
        String[] values = requestBody.getLatLng().split(",");
        return getViaGeocodeApi().getAddressOfLocation(Float.parseFloat(values[0]),
                Float.parseFloat(values[1]),
                "lite",
                1,
                "google",
                ClientUtil.getLanguage(getContext()),
                requestBody.getSessionToken());
    }
}
