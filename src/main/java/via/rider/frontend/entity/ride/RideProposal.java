package via.rider.frontend.entity.ride;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * One proposal for a ride: its ids, its type and the ride it offers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RideProposal implements Serializable {

    @JsonProperty("proposal_id")
    private Long proposalId;
    @JsonProperty("proposal_uuid")
    private String proposalUUID;
    @JsonProperty("proposal_type")
    private String proposalType;
    @JsonProperty("expiration_ts")
    private Long expirationTs;
    @JsonProperty("ride_info")
    private RideInfo rideInfo;
    @JsonProperty("ride_supplier")
    private RideSupplier rideSupplier;
    @JsonProperty("time_to_expiry")
    private Double timeToExpiry;
    @JsonProperty("proposal_options_id")
    private String proposalOptionsId;
    @JsonProperty("deep_link")
    private String deepLink;

    public RideProposal() {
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

    @JsonProperty("proposal_type")
    public String getProposalType() {
        return proposalType;
    }

    public void setProposalType(String proposalType) {
        this.proposalType = proposalType;
    }

    @JsonProperty("expiration_ts")
    public Long getExpirationTs() {
        return expirationTs;
    }

    public void setExpirationTs(Long expirationTs) {
        this.expirationTs = expirationTs;
    }

    @JsonProperty("ride_info")
    public RideInfo getRideInfo() {
        return rideInfo;
    }

    public void setRideInfo(RideInfo rideInfo) {
        this.rideInfo = rideInfo;
    }

    @JsonProperty("ride_supplier")
    public RideSupplier getRideSupplier() {
        return rideSupplier;
    }

    public void setRideSupplier(RideSupplier rideSupplier) {
        this.rideSupplier = rideSupplier;
    }

    /** Seconds until the proposal expires, or null when the backend sent none. */
    @JsonProperty("time_to_expiry")
    public Double getTimeToExpiry() {
        return timeToExpiry;
    }

    public void setTimeToExpiry(Double timeToExpiry) {
        this.timeToExpiry = timeToExpiry;
    }

    /** The proposal option (of the Flexity Reader settings) that offers it, or null for the app's own ride. */
    @JsonProperty("proposal_options_id")
    public String getProposalOptionsId() {
        return proposalOptionsId;
    }

    public void setProposalOptionsId(String proposalOptionsId) {
        this.proposalOptionsId = proposalOptionsId;
    }

    /** The link into an external provider's app that books it there, for a deep-link option. */
    @JsonProperty("deep_link")
    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }
}
