package via.rider.frontend.entity.rider;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * An account field the rider may not edit, named by its key, with the text that explains why.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DisabledAccountFields implements Serializable {

    private final String key;
    private final String explanationText;

    @JsonCreator
    public DisabledAccountFields(@JsonProperty("key") String key,
                                 @JsonProperty("explanation_text") String explanationText) {
        this.key = key;
        this.explanationText = explanationText;
    }

    @JsonProperty("key")
    public String getKey() {
        return key;
    }

    @JsonProperty("explanation_text")
    public String getExplanationText() {
        return explanationText;
    }
}
