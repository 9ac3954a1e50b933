/*
 * Request body asking for prescheduling timeslots between an optional origin and a destination,
 * optionally for a chosen timeslot method, and for a set of sub-services. The short constructor
 * fills in the sub-services from the current sub-service selection and delegates to the full one.
 * The full constructor stores every value and advertises the CUSTOM_DAILY feature. Origin and
 * timeslot method are left out of the JSON when null.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.List;

import via.rider.features.subservices.module.SubServiceEntryPoint;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.location.ViaLatLng;

public class GetPrescheduledTimeslotsReq extends WhosAskingReq {

    @JsonProperty("destination_geopoint")
    private ViaLatLng mDestination;
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("origin_geopoint")
    private ViaLatLng mOrigin;
    /**
     * This field has no JsonProperty of its own; it is reached only through the overridden
     * getSubServices.
     */
    private List<String> mSubService;
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("timeslot_method")
    private String mTimeslotMethod;

    @JsonCreator
    public GetPrescheduledTimeslotsReq(@JsonProperty("whos_asking") WhoAmI whosAsking,
                                       @JsonProperty("city_id") Long cityId,
                                       @JsonProperty("client_details") ClientDetails clientDetails,
                                       @JsonProperty("origin_geopoint") ViaLatLng origin,
                                       @JsonProperty("destination_geopoint") ViaLatLng destination,
                                       @JsonProperty("timeslot_method") String timeslotMethod,
                                       List<String> subServices) {
        super(whosAsking, cityId, clientDetails);
        mOrigin = origin;
        mDestination = destination;
        mTimeslotMethod = timeslotMethod;
        mSubService = subServices;
        // The immutable list holds just CUSTOM_DAILY, where the timeslot-methods request sends
        // TODAY_NOW instead.
        setSupportedFeatures(Collections.singletonList("CUSTOM_DAILY"));
    }

    /**
     * Takes the sub-services returned by the sub-service selection use case at the moment of
     * construction and passes them on to the full constructor.
     */
    public GetPrescheduledTimeslotsReq(WhoAmI whosAsking, Long cityId, ClientDetails clientDetails, ViaLatLng origin,
            ViaLatLng destination, String timeslotMethod) {
        this(whosAsking, cityId, clientDetails, origin, destination, timeslotMethod,
                SubServiceEntryPoint.get().getSubServiceSelectionUseCase().getSubServices());
    }

    @JsonProperty("destination_geopoint")
    public ViaLatLng getDestination() {
        return mDestination;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("origin_geopoint")
    public ViaLatLng getOrigin() {
        return mOrigin;
    }

    /**
     * Returns the list captured in the constructor, which is null if the full constructor was
     * given null.
     */
    @Override
    public List<String> getSubServices() {
        return mSubService;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("timeslot_method")
    public String getTimeslotMethod() {
        return mTimeslotMethod;
    }
}
