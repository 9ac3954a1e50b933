/*
 * Holds the dialog title and the list of travel reasons sent by the server. Jackson builds it
 * through the creator constructor, and the annotated getters write it back under the same keys.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import via.rider.frontend.entity.ride.TravelReasonDetails;
import via.rider.infra.frontend.response.BaseResponse;

public class TravelReasonResponse extends BaseResponse {

    private final String mDialogTitle;
    private final List<TravelReasonDetails> mTravelReasonDetailsList;

    /**
     * Both values are null when their keys are missing, and the list is stored as given, without a
     * copy.
     */
    @JsonCreator
    public TravelReasonResponse(@JsonProperty("uuid") String uuid,
                                @JsonProperty("travel_reasons_dialog_title") String dialogTitle,
                                @JsonProperty("travel_reasons") List<TravelReasonDetails> travelReasonDetailsList) {
        super(uuid);
        mDialogTitle = dialogTitle;
        mTravelReasonDetailsList = travelReasonDetailsList;
    }

    @JsonProperty("travel_reasons_dialog_title")
    public String getDialogTitle() {
        return mDialogTitle;
    }

    @JsonProperty("travel_reasons")
    public List<TravelReasonDetails> getTravelReasonDetailsList() {
        return mTravelReasonDetailsList;
    }
}
