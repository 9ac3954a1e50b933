/*
 * Request body that cancels a booked ride by its ride id, optionally naming the ride supplier and
 * a free-text cancellation reason.
 */
package via.rider.frontend.request.body;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.ride.RideSupplier;

public class CancelRideReq extends WhosAskingReq {

    /**
     * Unlike the two optional fields below, a null ride id is still written, as ride_id null.
     */
    private final Long rideId;

    /**
     * These field-level NON_NULL rules carry over to the ride_supplier and cancellation_reason
     * keys the getters write, so either key is left out of the JSON when its value is null.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private RideSupplier rideSupplier;
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private String cancellationReasonText;

    @JsonCreator
    public CancelRideReq(@JsonProperty("whos_asking") WhoAmI iInfo, @JsonProperty("city_id") Long cityId, @JsonProperty("ride_id") Long rideId, @JsonProperty("client_details") ClientDetails clientDetails, @JsonProperty("ride_supplier") RideSupplier rideSupplier, @JsonProperty("cancellation_reason") String cancellationReasonText) {
        super(iInfo, cityId, clientDetails);
        this.rideId = rideId;
        this.rideSupplier = rideSupplier;
        this.cancellationReasonText = cancellationReasonText;
    }

    @JsonProperty("cancellation_reason")
    @Nullable
    public String getCancellationReasonText() {
        return cancellationReasonText;
    }

    @JsonProperty("ride_id")
    public Long getRideId() {
        return rideId;
    }

    @JsonProperty("ride_supplier")
    public RideSupplier getRideSupplier() {
        return rideSupplier;
    }
}
