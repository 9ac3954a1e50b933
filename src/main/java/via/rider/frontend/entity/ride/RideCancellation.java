/*
 * Immutable value decoded through the annotated constructor, so it has no no-arg constructor and
 * no setters. The getters repeat the keys, so serialization writes the same names.
 */
package via.rider.frontend.entity.ride;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * What cancelling a ride costs: the fee and the text that explains it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RideCancellation implements Serializable {

    private final String cancellationFee;
    private final String feeExplanation;

    /**
     * A key missing from the JSON reaches this constructor as null. The fee is text, not an amount
     * to compute with.
     */
    @JsonCreator
    public RideCancellation(@JsonProperty("cancellation_fee") String cancellationFee,
                            @JsonProperty("fee_explanation") String feeExplanation) {
        this.cancellationFee = cancellationFee;
        this.feeExplanation = feeExplanation;
    }

    @JsonProperty("cancellation_fee")
    public String getCancellationFee() {
        return cancellationFee;
    }

    @JsonProperty("fee_explanation")
    public String getFeeExplanation() {
        return feeExplanation;
    }
}
