/*
 * Reports boarding of a reservation with a QR code value. The constructor collects identity,
 * reservation id, rider id, client details and the QR code value into a RideQrCodeReq for
 * RiderBaseRequest, and getCall sends that body through the boardRide endpoint as a Retrofit Call.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.RideQrCodeReq;
import via.rider.frontend.response.BoardRideResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class BoardRideRequest extends RiderBaseRequest<BoardRideResponse, RideQrCodeReq> {
    public BoardRideRequest(WhoAmI whoAmI, Long reservationId, Long riderId,
                            ClientDetails clientDetails, String qrCodeValue,
                            ResponseListener<BoardRideResponse> responseListener,
                            ErrorListener errorListener) {
        super(new RideQrCodeReq(whoAmI, reservationId, riderId, clientDetails, qrCodeValue),
                responseListener, errorListener);
    }

    @NonNull
    @Override
    protected Call<BoardRideResponse> getCall() {
        return getViaApi().boardRide(getRequestBody());
    }
}
