/*
 * Cancels a booked ride. The constructor wraps identity, ride id, version, client details, ride
 * supplier and cancellation reason in a CancelRideReq for RiderBaseRequest, and getCall sends it
 * through the cancelRide endpoint.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.ride.RideSupplier;
import via.rider.frontend.request.body.CancelRideReq;
import via.rider.frontend.response.CancelRideResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class CancelRideRequest extends RiderBaseRequest<CancelRideResponse, CancelRideReq> {
    public CancelRideRequest(WhoAmI whoAmI, Long rideId, Long version,
                             ClientDetails clientDetails, RideSupplier rideSupplier,
                             ResponseListener<CancelRideResponse> responseListener,
                             ErrorListener errorListener, String cancellationReason) {
        // cancellationReason comes after the listeners in this constructor's parameters and sits
        // last in CancelRideReq, so the two parameter lists use different orders.
        super(new CancelRideReq(whoAmI, rideId, version, clientDetails, rideSupplier, cancellationReason),
                responseListener, errorListener);
    }

    @NonNull
    @Override
    protected Call<CancelRideResponse> getCall() {
        return getViaApi().cancelRide(getRequestBody());
    }
}
