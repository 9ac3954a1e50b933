/*
 * Wraps one RideProposal with the labels the proposal list shows for it, decoded by Jackson with
 * unknown keys skipped.
 */
package via.rider.frontend.entity.ride;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * A proposal as the proposal list shows it: the proposal, its supplier, the category label and the text of its button.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RideProposalContainer implements Serializable {

    /**
     * The id and UUID here are separate keys from proposal_id and proposal_uuid inside the nested
     * proposal. Nothing in this class copies one into the other or checks them against each other,
     * so code that looks up a proposal should use one source consistently.
     */
    @JsonProperty("proposal_id")
    private Long proposalId;
    @JsonProperty("proposal_uuid")
    private String proposalUUID;
    @JsonProperty("proposal")
    private RideProposal proposal;
    /**
     * ride_supplier also appears inside the nested RideProposal. Each copy is decoded on its own
     * and may be null independently.
     */
    @JsonProperty("ride_supplier")
    private RideSupplier rideSupplier;
    @JsonProperty("ride_category_label")
    private String rideCategoryLabel;
    /**
     * Button text shown as received; null when the backend sends none.
     */
    @JsonProperty("call_to_action_button_text")
    private String callToActionButtonText;

    public RideProposalContainer() {
    }

    @JsonProperty("proposal_id")
    public Long getProposalId() {
        return proposalId;
    }

    public void setProposalId(Long proposalId) {
        this.proposalId = proposalId;
    }

    @JsonProperty("proposal_uuid")
    public String getProposalUUID() {
        return proposalUUID;
    }

    public void setProposalUUID(String proposalUUID) {
        this.proposalUUID = proposalUUID;
    }

    @JsonProperty("proposal")
    public RideProposal getProposal() {
        return proposal;
    }

    public void setProposal(RideProposal proposal) {
        this.proposal = proposal;
    }

    @JsonProperty("ride_supplier")
    public RideSupplier getRideSupplier() {
        return rideSupplier;
    }

    public void setRideSupplier(RideSupplier rideSupplier) {
        this.rideSupplier = rideSupplier;
    }

    @JsonProperty("ride_category_label")
    public String getRideCategoryLabel() {
        return rideCategoryLabel;
    }

    public void setRideCategoryLabel(String rideCategoryLabel) {
        this.rideCategoryLabel = rideCategoryLabel;
    }

    @JsonProperty("call_to_action_button_text")
    public String getCallToActionButtonText() {
        return callToActionButtonText;
    }

    public void setCallToActionButtonText(String callToActionButtonText) {
        this.callToActionButtonText = callToActionButtonText;
    }

}
