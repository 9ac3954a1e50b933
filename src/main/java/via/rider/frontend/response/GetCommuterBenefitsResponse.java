/*
 * Wraps a list of string entries read from "commuter_benefits_bins". Jackson builds it through the
 * creator constructor and writes it back under the same key.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * The card BINs (first digits) of commuter-benefit cards the city accepts.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetCommuterBenefitsResponse extends BaseResponse implements java.io.Serializable {

    @JsonProperty("commuter_benefits_bins")
    private List<String> cBBins;

    @JsonCreator
    public GetCommuterBenefitsResponse(@JsonProperty("uuid") String uuid,
            @JsonProperty("commuter_benefits_bins") List<String> cBBins) {
        super(uuid);
        this.cBBins = cBBins;
    }

    @JsonProperty("commuter_benefits_bins")
    public List<String> getCBBins() {
        return cBBins;
    }

    public void setCBBins(List<String> cBBins) {
        this.cBBins = cBBins;
    }

}
