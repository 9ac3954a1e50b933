package via.rider.frontend.entity.rider.concessions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * The titles of the concession form (the "form_data" of a concessions answer).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConcessionActivityTitles implements Serializable {


    @JsonCreator
    public ConcessionActivityTitles() {
    }
}
