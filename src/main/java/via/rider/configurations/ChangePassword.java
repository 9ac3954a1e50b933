/*
 * Immutable, serializable holder for one flag read from the "show_footer_image" JSON key; the
 * getter carries the same key, so Jackson writes the value back under that name.
 */
package via.rider.configurations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ChangePassword implements Serializable {

    private final boolean showFooterImage;

    @JsonCreator
    public ChangePassword(@JsonProperty("show_footer_image") boolean showFooterImage) {
        this.showFooterImage = showFooterImage;
    }

    @JsonProperty("show_footer_image")
    public boolean showFooterImage() {
        return showFooterImage;
    }
}
