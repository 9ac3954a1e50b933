/*
 * Has no fields. Jackson creates it through the empty constructor, and every key in the JSON is
 * ignored.
 */
package via.rider.frontend.entity.concession;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * Settings of the concession toggle.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConcessionToggle implements Serializable {


    @JsonCreator
    public ConcessionToggle() {
    }
}
