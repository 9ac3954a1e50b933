package via.rider.frontend.entity.sharing;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * One way to share a referral or a ride.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShareContent implements Serializable {


    @JsonCreator
    public ShareContent() {
    }
}
