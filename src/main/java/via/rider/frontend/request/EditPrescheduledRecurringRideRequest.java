package via.rider.frontend.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;

import retrofit2.Call;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.ride.recurring.PrescheduledRecurringSeriesRide;
import via.rider.frontend.request.body.EditPrescheduledRecurringRideReq;
import via.rider.frontend.response.PrescheduledRecurringRideResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

/**
 * Request to edit a prescheduled recurring ride.
 */
public class EditPrescheduledRecurringRideRequest
        extends  RiderBaseRequest<PrescheduledRecurringRideResponse, EditPrescheduledRecurringRideReq> {

    /**
     * Constructor
     *
     * @param whoAmI          whoAmI
     * @param userId          userId
     * @param series          the recurring series to edit
     * @param extendEndDate   extend end date flag
     * @param pickUpNote      ride pickup note
     * @param clientDetails   client details
     * @param listener        response listener
     * @param error           error listener
     */
    public EditPrescheduledRecurringRideRequest(final WhoAmI whoAmI,
                                                final Long userId,
                                                final PrescheduledRecurringSeriesRide series,
                                                final Boolean extendEndDate,
                                                @Nullable final String pickUpNote,
                                                final ClientDetails clientDetails,
                                                final ResponseListener<PrescheduledRecurringRideResponse> listener,
                                                final ErrorListener error) {
        // A null pickUpNote is sent as Collections.EMPTY_LIST, so that argument is an empty list
        // rather than null. EMPTY_LIST is immutable, so adding to it downstream throws
        // UnsupportedOperationException. extendEndDate is a boxed Boolean and is forwarded
        // unchanged, null included.
        super(new EditPrescheduledRecurringRideReq(whoAmI, userId, series, extendEndDate,
                        pickUpNote != null ? java.util.List.of(pickUpNote) : Collections.EMPTY_LIST,
                        clientDetails),
                listener, error);
    }

    @NonNull
    @Override
    protected Call<PrescheduledRecurringRideResponse> getCall() {
        return getViaApi().editRecurringPreScheduledRide(getRequestBody());
    }
}
