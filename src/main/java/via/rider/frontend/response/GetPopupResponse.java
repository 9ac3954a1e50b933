/*
 * Wraps a single PricingPopup read from the "popup" key through the Jackson creator constructor,
 * ignoring other keys.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import via.rider.frontend.entity.pricing.PricingPopup;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * The pricing-scheme popup to show, if any.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetPopupResponse extends BaseResponse implements java.io.Serializable {

    /**
     * Null when the JSON has no "popup" key or sends null, so readers must check it before use.
     */
    @JsonProperty("popup")
    private PricingPopup popup;

    /**
     * Stores the popup as given after passing the uuid to BaseResponse.
     */
    @JsonCreator
    public GetPopupResponse(@JsonProperty("uuid") String uuid,
            @JsonProperty("popup") PricingPopup popup) {
        super(uuid);
        this.popup = popup;
    }

    @JsonProperty("popup")
    public PricingPopup getPopup() {
        return popup;
    }

    public void setPopup(PricingPopup popup) {
        this.popup = popup;
    }

}
