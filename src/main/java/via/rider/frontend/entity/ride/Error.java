package via.rider.frontend.entity.ride;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * An error the backend reports inside an answer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Error implements Serializable {


    @JsonCreator
    public Error() {
    }
}
