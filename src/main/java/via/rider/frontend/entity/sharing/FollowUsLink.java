package via.rider.frontend.entity.sharing;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * A link to one of the service's social pages.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FollowUsLink implements Serializable {


    @JsonCreator
    public FollowUsLink() {
    }
}
