/*
 * Wraps the list found under the "actions" key, which Jackson passes to the creator constructor.
 * Unknown keys are skipped.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;
import via.rider.frontend.entity.support.SupportAction;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * The live-support actions offered to the rider.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSupportActionsListResponse extends BaseResponse implements java.io.Serializable {

    /**
     * Kept in JSON order and by reference. It is null, not empty, when the key is absent, so
     * iterate only after a null check.
     */
    @JsonProperty("actions")
    private List<SupportAction> actions;

    @JsonCreator
    public GetSupportActionsListResponse(@JsonProperty("uuid") String uuid,
            @JsonProperty("actions") List<SupportAction> actions) {
        super(uuid);
        this.actions = actions;
    }

    @JsonProperty("actions")
    public List<SupportAction> getActions() {
        return actions;
    }

    /**
     * Replaces the whole list reference. Earlier holders of the old list keep it unchanged.
     */
    public void setActions(List<SupportAction> actions) {
        this.actions = actions;
    }

}
