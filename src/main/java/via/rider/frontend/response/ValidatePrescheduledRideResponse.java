/*
 * Carries the server's answer to validating a prescheduled ride: a single proposal or a proposal
 * list, pricing and cost texts, a header and a frequency header, unavailable providers, a request
 * id, and whether the edit ride button should be disabled. Jackson builds it through the creator
 * constructor, and the field and getter annotations write the same keys back out. It also
 * implements Serializable, so Java serialization works only if its field types allow it.
 */
package via.rider.frontend.response;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

import via.rider.frontend.entity.ride.RideProposal;
import via.rider.frontend.entity.ride.UnavailableProvider;
import via.rider.frontend.entity.ride.recurring.FrequencyHeader;
import via.rider.infra.frontend.response.BaseResponse;

public class ValidatePrescheduledRideResponse extends BaseResponse implements Serializable {
    @JsonProperty("pricing_message")
    private final String pricingMessage;
    /**
     * proposal and proposals are separate and both nullable. Nothing here requires either one to
     * be set, so callers check each.
     */
    @Nullable
    @JsonProperty("proposal")
    private final RideProposal proposal;
    @Nullable
    @JsonProperty("proposals")
    private final List<RideProposal> proposals;
    /**
     * Primitive boolean: a missing disabled_edit_ride_button key gives false, so the button stays
     * enabled unless the server sets it.
     */
    @JsonProperty("disabled_edit_ride_button")
    private final boolean disabledEditRideButton;
    @JsonProperty("unavailable_providers")
    private final List<UnavailableProvider> unavailableProviders;
    @JsonProperty("header_text")
    private final String headerText;

    @JsonProperty("cost_disclaimer")
    private final String costDisclaimer;

    @JsonProperty("frequency_header")
    private final FrequencyHeader frequencyHeader;

    @JsonProperty("request_id")
    private String requestId;

    /**
     * Each object-valued key may be absent, which leaves its field null; uuid is passed to
     * BaseResponse.
     */
    @JsonCreator
    public ValidatePrescheduledRideResponse(@JsonProperty("uuid") String uuid,
                                            @JsonProperty("pricing_message") String pricingMessage,
                                            @Nullable @JsonProperty("proposal") RideProposal proposal,
                                            @Nullable @JsonProperty("proposals") List<RideProposal> proposals,
                                            @JsonProperty("disabled_edit_ride_button") boolean disabledEditRideButton,
                                            @JsonProperty("unavailable_providers") List<UnavailableProvider> unavailableProviders,
                                            @JsonProperty("header_text") String headerText,
                                            @JsonProperty("cost_disclaimer") String costDisclaimer,
                                            @JsonProperty("frequency_header") FrequencyHeader frequencyHeader,
                                            @JsonProperty("request_id") String requestId) {
        super(uuid);
        this.pricingMessage = pricingMessage;
        this.proposal = proposal;
        this.proposals = proposals;
        this.disabledEditRideButton = disabledEditRideButton;
        this.unavailableProviders = unavailableProviders;
        this.headerText = headerText;
        this.costDisclaimer = costDisclaimer;
        this.frequencyHeader = frequencyHeader;
        this.requestId = requestId;
    }

    @JsonProperty("cost_disclaimer")
    public String getCostDisclaimer() {
        return costDisclaimer;
    }

    @JsonProperty("frequency_header")
    public FrequencyHeader getFrequencyHeader() {
        return frequencyHeader;
    }

    @JsonProperty("header_text")
    public String getHeaderText() {
        return headerText;
    }

    @JsonProperty("pricing_message")
    public String getPricingMessage() {
        return pricingMessage;
    }

    @Nullable
    @JsonProperty("proposal")
    public RideProposal getProposal() {
        return proposal;
    }

    @Nullable
    @JsonProperty("proposals")
    public List<RideProposal> getProposals() {
        return proposals;
    }

    @JsonProperty("request_id")
    public String getRequestId() {
        return requestId;
    }

    @JsonProperty("unavailable_providers")
    public List<UnavailableProvider> getUnavailableProviders() {
        return unavailableProviders;
    }

    /**
     * This method name does not follow the getter pattern Jackson detects, so the annotation is
     * what makes it serialize under disabled_edit_ride_button.
     */
    @JsonProperty("disabled_edit_ride_button")
    public boolean shouldDisableEditRideButton() {
        return disabledEditRideButton;
    }
}
