package via.rider.frontend.entity.rider.dynamicmenu;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * What a side-menu item does when tapped: the page a URL item opens, or the app an external-app
 * item opens (its package name, with the url as its web address when the app is not installed).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ActionData implements Serializable {

    private final String url;
    private final String packageName;

    @JsonCreator
    public ActionData(@JsonProperty("url") String url,
                      @JsonProperty("package_name") String packageName) {
        this.url = url;
        this.packageName = packageName;
    }

    @JsonProperty("url")
    public String getUrl() {
        return url;
    }

    @JsonProperty("package_name")
    public String getPackageName() {
        return packageName;
    }
}
