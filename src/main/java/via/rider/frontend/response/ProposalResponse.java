/*
 * Holds a ride proposal reply: a single proposal and a list of proposal containers, the supplier,
 * pricing and currency text, a zoom time, expense code data, providers that could not serve the
 * request, and a request id. Jackson sets these through the constructor. Three further display
 * values have no JSON input and are filled only through setters after parsing.
 */
package via.rider.frontend.response;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import via.rider.frontend.entity.ride.ExpenseCodeDetails;
import via.rider.frontend.entity.ride.ExpenseCodeType;
import via.rider.frontend.entity.ride.RideProposal;
import via.rider.frontend.entity.ride.RideProposalContainer;
import via.rider.frontend.entity.ride.RideSupplier;
import via.rider.frontend.entity.ride.UnavailableProvider;
import via.rider.frontend.entity.ride.recurring.FrequencyHeader;
import via.rider.infra.frontend.response.BaseResponse;

@Deprecated
public class ProposalResponse extends BaseResponse {
    /**
     * This field, mHeaderText and mCostDisclaimer are fed by no constructor parameter or JSON key,
     * so they stay null until their setters are called.
     */
    private FrequencyHeader mFrequencyHeader;
    private String mHeaderText;
    private String mCostDisclaimer;

    /**
     * Protected, so subclasses can read the proposal and supplier directly. Final, so each is
     * fixed at construction.
     */
    protected final RideProposal proposal;
    protected final RideSupplier rideSupplier;

    private final List<RideProposalContainer> proposals;
    /**
     * NON_NULL on this field leaves pricing_message out of serialized output when it is null.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("pricing_message")
    private String mPricingMessage;
    private final String currencyCode;
    /**
     * Primitive int, so a missing zoom_time_in_seconds key yields 0 under Jackson's default
     * handling.
     */
    private final int zoomTimeInSeconds;
    private final ExpenseCodeType expenseCodeType;
    private final ExpenseCodeDetails expenseCodeDetails;
    private final List<UnavailableProvider> mUnavailableProviders;
    /**
     * Not final, but it has no setter, so the constructor is the only place it is assigned.
     */
    private String requestId;

    @JsonCreator
    public ProposalResponse(@JsonProperty("uuid") String uuid,
                            @JsonProperty("proposal") RideProposal proposal,
                            @JsonProperty("proposals") List<RideProposalContainer> proposals,
                            @JsonProperty("ride_supplier") RideSupplier rideSupplier,
                            @JsonProperty("pricing_message") String pricingMessage,
                            @JsonProperty("currency_code") String currencyCode,
                            @JsonProperty("zoom_time_in_seconds") int zoomTimeInSeconds,
                            @JsonProperty("expense_code_type") ExpenseCodeType expenseCodeType,
                            @JsonProperty("expense_code_details") ExpenseCodeDetails expenseCodeDetails,
                            @JsonProperty("unavailable_providers") List<UnavailableProvider> unavailableProviders,
                            @JsonProperty("request_id") String requestId) {
        // The uuid goes to BaseResponse. The lists are stored as passed, so getProposals and
        // getUnavailableProviders expose the same list instances.
        super(uuid);

        this.proposals = proposals;
        this.proposal = proposal;
        this.rideSupplier = rideSupplier;
        this.mPricingMessage = pricingMessage;
        this.currencyCode = currencyCode;
        this.zoomTimeInSeconds = zoomTimeInSeconds;
        this.expenseCodeType = expenseCodeType;
        this.expenseCodeDetails = expenseCodeDetails;
        this.mUnavailableProviders = unavailableProviders;
        this.requestId = requestId;
    }

    public String getCostDisclaimer() {
        return mCostDisclaimer;
    }

    @JsonProperty("currency_code")
    public String getCurrencyCode() {
        return currencyCode;
    }

    @JsonProperty("expense_code_details")
    public ExpenseCodeDetails getExpenseCodeDetails() {
        return expenseCodeDetails;
    }

    @JsonProperty("expense_code_type")
    public ExpenseCodeType getExpenseCodeType() {
        return expenseCodeType;
    }

    public FrequencyHeader getFrequencyHeader() {
        return mFrequencyHeader;
    }

    @Nullable
    public String getHeaderText() {
        return mHeaderText;
    }

    @JsonProperty("pricing_message")
    public String getPricingMessage() {
        return mPricingMessage;
    }

    @JsonProperty("proposal")
    public RideProposal getProposal() {
        return proposal;
    }

    @JsonProperty("proposals")
    @Nullable
    public List<RideProposalContainer> getProposals() {
        return proposals;
    }

    public String getRequestId() { return requestId; }

    @JsonProperty("ride_supplier")
    public RideSupplier getRideSupplier() {
        return rideSupplier;
    }

    @JsonProperty("unavailable_providers")
    @Nullable
    public List<UnavailableProvider> getUnavailableProviders() {
        return mUnavailableProviders;
    }

    @JsonProperty("zoom_time_in_seconds")
    public int getZoomTimeInSeconds() {
        return zoomTimeInSeconds;
    }

    /**
     * Each of the three setters overwrites the previous value, null included. They set the values
     * that parsing leaves empty.
     */
    public void setCostDisclaimer(String costDisclaimer) {
        this.mCostDisclaimer = costDisclaimer;
    }

    public void setFrequencyHeader(FrequencyHeader frequencyHeader) {
        this.mFrequencyHeader = frequencyHeader;
    }

    public void setHeaderText(String headerText) {
        this.mHeaderText = headerText;
    }
}
