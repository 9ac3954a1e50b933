/*
 * Mutable bean for a provider that returned no proposal: the header and body to show in its place,
 * an optional button, the supplier and a reason code. Jackson creates it through the no-argument
 * constructor and then fills the annotated fields, ignoring unknown keys. Every field is a
 * reference type and stays null when its key is missing, so callers must check each one before
 * use.
 */
package via.rider.frontend.entity.ride;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import via.rider.frontend.entity.support.SupportActionButton;

/**
 * A ride provider that has no proposal for this request, with the text and action to show instead.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UnavailableProvider implements Serializable {

    @JsonProperty("provider_name")
    private String providerName;
    @JsonProperty("header")
    private String header;
    @JsonProperty("body")
    private String body;
    /**
     * Parsed as a nested UnavailableProviderAction; it is null when the payload has no action key.
     */
    @JsonProperty("action")
    private UnavailableProviderAction action;
    /**
     * Parsed by RideSupplier's own mapping.
     */
    @JsonProperty("ride_supplier")
    private RideSupplier rideSupplier;
    @JsonProperty("reason")
    private String reason;

    /**
     * Jackson needs this no-argument constructor because it sets the fields after creating the
     * object, not through a creator.
     */
    public UnavailableProvider() {
    }

    @JsonProperty("provider_name")
    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    @JsonProperty("header")
    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    @JsonProperty("body")
    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    @JsonProperty("action")
    public UnavailableProviderAction getAction() {
        return action;
    }

    public void setAction(UnavailableProviderAction action) {
        this.action = action;
    }

    @JsonProperty("ride_supplier")
    public RideSupplier getRideSupplier() {
        return rideSupplier;
    }

    public void setRideSupplier(RideSupplier rideSupplier) {
        this.rideSupplier = rideSupplier;
    }

    /** Why the provider has no proposal (e.g. "FTTG"), or null. */
    @JsonProperty("reason")
    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

}
