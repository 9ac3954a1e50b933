package via.rider.frontend.entity.rider;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * Settings of typing in a QR code by hand.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QRManualInput implements Serializable {


    @JsonCreator
    public QRManualInput() {
    }
}
