package via.rider.frontend.entity.rider.dynamicmenu;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * What a side-menu item does when tapped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ActionData implements Serializable {


    @JsonCreator
    public ActionData() {
    }
}
