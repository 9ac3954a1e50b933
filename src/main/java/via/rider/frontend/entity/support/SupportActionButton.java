/*
 * Wraps the text of a support action button, which is read from and written to JSON under the
 * "text" key.
 */
package via.rider.frontend.entity.support;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class SupportActionButton {
    private String mText;

    @JsonCreator
    public SupportActionButton(@JsonProperty(value = "text")String text) {
        this.mText = text;
    }

    @JsonProperty(value = "text")
    public String getText() {
        return this.mText;
    }
}
