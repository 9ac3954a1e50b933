/*
 * Wraps the agreements list under the JSON key agreements; Jackson builds it with the no-argument
 * constructor and skips unknown keys.
 */
package via.rider.frontend.entity.rider.configurations;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

/**
 * The agreements a rider accepts on sign-up.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AgreementsConfigurations implements Serializable {

    @JsonProperty("agreements")
    private List<AgreementDetails> agreements;

    public AgreementsConfigurations() {
    }

    /**
     * Null when the key is absent, so check before iterating.
     */
    @JsonProperty("agreements")
    public List<AgreementDetails> getAgreements() {
        return agreements;
    }

    public void setAgreements(List<AgreementDetails> agreements) {
        this.agreements = agreements;
    }

}
