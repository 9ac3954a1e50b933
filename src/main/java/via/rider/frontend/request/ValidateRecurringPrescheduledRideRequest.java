/*
 * Validates a prescheduled recurring ride series before it is booked. The constructor collects the
 * ride details, the series definition, validation and ride-request ids, payment nonce, pickup note
 * and ride-credit credentials into one body, and getCall posts it through the main API.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import java.util.List;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.ride.recurring.PrescheduledRecurringSeriesDetails;
import via.rider.frontend.entity.ride.recurring.PrescheduledRecurringSeriesRideDetails;
import via.rider.frontend.request.body.ValidatePrescheduledRecurringSeriesRideReq;
import via.rider.frontend.response.ValidatePrescheduledRideResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

/**
 * ValidatePrescheduledRecurringRide request
 *
 */
public class ValidateRecurringPrescheduledRideRequest
        extends RiderBaseRequest<ValidatePrescheduledRideResponse, ValidatePrescheduledRecurringSeriesRideReq> {
    /**
     * rideCreditCredentials is the last parameter, after both listeners, but in the body it sits
     * after pickUpNote. validationId and rideRequestId are adjacent Longs, and ridePaymentNonce
     * and pickUpNote are adjacent Strings. In both pairs a swap would compile silently.
     */
    public ValidateRecurringPrescheduledRideRequest(
            final WhoAmI whoAmI,
            final Long userId,
            final PrescheduledRecurringSeriesRideDetails rideDetails,
            final PrescheduledRecurringSeriesDetails series,
            final Long validationId,
            final Long rideRequestId,
            final ClientDetails clientDetails,
            final String ridePaymentNonce,
            final String pickUpNote,
            final ResponseListener<ValidatePrescheduledRideResponse> listener,
            final ErrorListener error,
            final List<String> rideCreditCredentials) {
        // Every value is handed to the body in the shown order, and no field is checked or
        // defaulted here, so any null from the caller reaches the body as is. This includes a null
        // credentials list.
        super(
                new ValidatePrescheduledRecurringSeriesRideReq(
                        whoAmI,
                        userId,
                        rideDetails,
                        series,
                        validationId,
                        rideRequestId,
                        clientDetails,
                        ridePaymentNonce,
                        pickUpNote,
                        rideCreditCredentials),
                listener,
                error);
    }

    @NonNull
    @Override
    protected Call<ValidatePrescheduledRideResponse> getCall() {
        // The response type is ValidatePrescheduledRideResponse, which is shared by name with the
        // non-recurring validation flow.
        return getViaApi().validateRecurringPreScheduledRide(getRequestBody());
    }
}
