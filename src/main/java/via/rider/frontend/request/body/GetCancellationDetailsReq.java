/*
 * Request body naming a ride whose cancellation details are wanted, optionally with its supplier.
 * The asker, city and client details go to the superclass constructor, and Jackson maps each value
 * through the snake_case names on the constructor parameters and getters.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.ride.RideSupplier;

public class GetCancellationDetailsReq extends WhosAskingReq {
    private final Long rideId;
    /**
     * With NON_NULL, a request built without a supplier has no ride_supplier key at all, instead
     * of sending ride_supplier as null.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private final RideSupplier rideSupplier;

    @JsonCreator
    public GetCancellationDetailsReq(@JsonProperty("whos_asking") WhoAmI whosAsking,
                                     @JsonProperty("city_id") Long cityId,
                                     @JsonProperty("ride_id") Long rideId,
                                     @JsonProperty("client_details") ClientDetails clientDetails,
                                     @JsonProperty("ride_supplier") RideSupplier rideSupplier) {
        super(whosAsking, cityId, clientDetails);
        this.rideId = rideId;
        this.rideSupplier = rideSupplier;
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
