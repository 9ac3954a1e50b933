/*
 * Validation request for a recurring series that reuses every field of
 * PrescheduledRecurringSeriesRideReq and adds a supported-features list built in the constructor.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.ride.recurring.PrescheduledRecurringSeriesDetails;
import via.rider.frontend.entity.ride.recurring.PrescheduledRecurringSeriesRideDetails;

/**
 * Contains all required params to validate a prescheduled recurring series. The supported
 * features sent are a fixed set followed by the given ones.
 */
public class ValidatePrescheduledRecurringSeriesRideReq extends PrescheduledRecurringSeriesRideReq {

    @JsonCreator
    public ValidatePrescheduledRecurringSeriesRideReq(WhoAmI whosAsking,
                                                      Long cityId,
                                                      PrescheduledRecurringSeriesRideDetails scheduledRide,
                                                      PrescheduledRecurringSeriesDetails seriesDetails,
                                                      Long endTs,
                                                      Long seriesExpirationTs,
                                                      ClientDetails clientDetails,
                                                      String pickupNotes,
                                                      String dropoffNotes,
                                                      List<String> supportedFeatures) {
        // The parent must be built first, so the feature list is set only afterwards.
        // WhosAskingReq leaves it null until then.
        super(whosAsking, cityId, scheduledRide, seriesDetails, endTs, seriesExpirationTs, clientDetails, pickupNotes, dropoffNotes);

        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList. Without the
        // copy, the addAll below would throw UnsupportedOperationException.
        List<String> features = new ArrayList<>(Arrays.asList("MULTIPLE_PROPOSALS",
                "UNAVAILABLE_PROVIDERS", "PUBLIC_TRANSPORT",
                "PUBLIC_TRANSPORT_BUY_TICKET", "PREBOOKING_RIDE_SUPPLIER",
                "PREBOOKING_INTER_MODAL", "GENERIC_PROPOSALS",
                "INTERMODAL_SECOND_LEG", "NOW_LATER", "AUTONOMOUS_VEHICLE",
                "THIRD_PARTY", "DEEP_LINK_PROPOSALS", "ASAP_DOUBLE_BOOKING_ERROR"));
        // Duplicates are not removed. Passing NOW_LATER and X gives 15 entries: the 13 fixed ones,
        // then NOW_LATER again, then X. A null supportedFeatures makes addAll throw
        // NullPointerException.
        features.addAll(supportedFeatures);

        // Replaces whatever list WhosAskingReq held, and the new list is stored by reference.
        this.setSupportedFeatures(features);
    }

}
