/*
 * Carries two lists of PlusOneType, one from "plus_one_types_passengers" and one from
 * "plus_one_types_items". Jackson fills both through the creator constructor.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;
import via.rider.frontend.entity.rider.PlusOneType;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * The kinds of passengers and items a rider may bring on a ride.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetPassengersTypesResponse extends BaseResponse implements java.io.Serializable {

    /**
     * Both lists share the element type PlusOneType. Which list an entry came from is the only
     * thing here that tells a passenger type from an item type.
     */
    @JsonProperty("plus_one_types_passengers")
    private List<PlusOneType> plusOneTypesPassengers;
    @JsonProperty("plus_one_types_items")
    private List<PlusOneType> plusOneTypesItems;

    /**
     * Each list is null if its key is missing and is stored as the same reference Jackson built.
     * The two lists can therefore be null independently.
     */
    @JsonCreator
    public GetPassengersTypesResponse(@JsonProperty("uuid") String uuid,
            @JsonProperty("plus_one_types_passengers") List<PlusOneType> plusOneTypesPassengers,
            @JsonProperty("plus_one_types_items") List<PlusOneType> plusOneTypesItems) {
        super(uuid);
        this.plusOneTypesPassengers = plusOneTypesPassengers;
        this.plusOneTypesItems = plusOneTypesItems;
    }

    @JsonProperty("plus_one_types_passengers")
    public List<PlusOneType> getPlusOneTypesPassengers() {
        return plusOneTypesPassengers;
    }

    public void setPlusOneTypesPassengers(List<PlusOneType> plusOneTypesPassengers) {
        this.plusOneTypesPassengers = plusOneTypesPassengers;
    }

    @JsonProperty("plus_one_types_items")
    public List<PlusOneType> getPlusOneTypesItems() {
        return plusOneTypesItems;
    }

    public void setPlusOneTypesItems(List<PlusOneType> plusOneTypesItems) {
        this.plusOneTypesItems = plusOneTypesItems;
    }

}
