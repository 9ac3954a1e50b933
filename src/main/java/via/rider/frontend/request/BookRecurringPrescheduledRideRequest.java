/*
 * Books a recurring series of prescheduled rides. The constructor feeds its thirteen inputs, from
 * identity and template UUID to series details, payment choice and feature toggles, into one
 * PrescheduledRideProposalReq, which it hands with the listeners to RiderBaseRequest; getCall
 * sends that body as a Retrofit Call to the bookRecurringPreScheduledRide endpoint.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.payment.AccountContext;
import via.rider.frontend.entity.ride.recurring.PrescheduledRecurringSeriesDetails;
import via.rider.frontend.entity.ride.recurring.PrescheduledRecurringSeriesRideDetails;
import via.rider.frontend.request.body.PrescheduledRideProposalReq;
import via.rider.frontend.response.PrescheduledRecurringRideResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;
import via.rider.repository.BookingFeatureToggles;

public class BookRecurringPrescheduledRideRequest extends
        RiderBaseRequest<PrescheduledRecurringRideResponse, PrescheduledRideProposalReq> {
    public BookRecurringPrescheduledRideRequest(WhoAmI whoAmI, Long riderId, BookingFeatureToggles featureToggles, String templateUuid,
                                                Long version, PrescheduledRecurringSeriesRideDetails rideDetails,
                                                PrescheduledRecurringSeriesDetails seriesDetails,
                                                @Nullable Long riderStatusForPricingId, @Nullable Long paymentMethodId,
                                                ClientDetails clientDetails, String source, String deviceId,
                                                @Nullable AccountContext accountContext,
                                                ResponseListener<PrescheduledRecurringRideResponse> responseListener,
                                                ErrorListener errorListener) {
        // featureToggles is the third constructor parameter but goes last to
        // PrescheduledRideProposalReq, while the other twelve keep their order.
        // riderStatusForPricingId, paymentMethodId and accountContext are marked @Nullable and are
        // passed on as given, with no null check here.
        super(new PrescheduledRideProposalReq(whoAmI, riderId, templateUuid, version, rideDetails, seriesDetails,
                        riderStatusForPricingId, paymentMethodId, clientDetails, source, deviceId, accountContext,
                        featureToggles),
                responseListener, errorListener);
    }

    @NonNull
    @Override
    protected Call<PrescheduledRecurringRideResponse> getCall() {
        // The body type is the proposal request class, yet this endpoint books the series and
        // answers with a PrescheduledRecurringRideResponse.
        return getViaApi().bookRecurringPreScheduledRide(getRequestBody());
    }
}
