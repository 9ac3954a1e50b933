/*
 * Holds a public transport timetable from the server: the entries, display texts for selection,
 * departure, station and pickup or dropoff actions, a timezone string and the source API name.
 * Jackson builds it through the annotated constructor and matches JSON keys by name, so parameter
 * order does not matter. The class has getters only.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import via.rider.frontend.entity.ride.PublicTransportTimetableItem;
import via.rider.infra.frontend.response.BaseResponse;

public class PublicTransportTimetableResponse extends BaseResponse {


    /**
     * The field-level names repeat the constructor keys, so serialization writes the same
     * snake_case keys that deserialization reads.
     */
    @JsonProperty("selection_instructions")
    private String mSelectionInstructions;
    @JsonProperty("departure_message")
    private String mDepartureMessage;
    @JsonProperty("timetable_entries")
    private ArrayList<PublicTransportTimetableItem> mItems;
    @JsonProperty("timezone")
    private String mTimezone;
    @JsonProperty("timetable_pickup_action_text")
    private final String mPickupActionText;
    @JsonProperty("timetable_dropoff_action_text")
    private final String mDropoffActionText;
    @JsonProperty("station_description")
    private String mStationDescription;
    @JsonProperty("source_api")
    private String mSourceApi;

    /**
     * A key missing from the JSON leaves its field null, and uuid is handed to BaseResponse.
     * source_api comes before station_description here, which is harmless because binding is by
     * key.
     */
    @JsonCreator
    public PublicTransportTimetableResponse(@JsonProperty("uuid") String uuid,
                                            @JsonProperty("selection_instructions") String selectionInstructions,
                                            @JsonProperty("departure_message") String departureMessage,
                                            @JsonProperty("timetable_entries") ArrayList<PublicTransportTimetableItem> items,
                                            @JsonProperty("timezone") String timezone,
                                            @JsonProperty("timetable_pickup_action_text") String pickupActionText,
                                            @JsonProperty("timetable_dropoff_action_text") String dropoffActionText,
                                            @JsonProperty("source_api") String sourceApi,
                                            @JsonProperty("station_description") String stationDescription) {
        super(uuid);
        this.mSelectionInstructions = selectionInstructions;
        this.mDepartureMessage = departureMessage;
        this.mItems = items;
        this.mTimezone = timezone;
        this.mPickupActionText = pickupActionText;
        this.mDropoffActionText = dropoffActionText;
        this.mStationDescription = stationDescription;
        this.mSourceApi = sourceApi;
    }

    public String getDepartureMessage() {
        return mDepartureMessage;
    }

    public String getDropoffActionText() {
        return mDropoffActionText;
    }

    /**
     * Returns the stored list itself, which is null when timetable_entries was absent; use isEmpty
     * for a null-tolerant check.
     */
    public ArrayList<PublicTransportTimetableItem> getItems() {
        return mItems;
    }

    public String getPickupActionText() {
        return mPickupActionText;
    }

    public String getSelectionInstructions() {
        return mSelectionInstructions;
    }

    public String getSourceApi() {
        return mSourceApi;
    }

    public String getStationDescription() {
        return mStationDescription;
    }

    public String getTimezone() {
        return mTimezone;
    }

    /**
     * A null list and an empty ArrayList both give true, so callers need no separate null check.
     */
    public boolean isEmpty() {
        return mItems == null || mItems.isEmpty();
    }
}
