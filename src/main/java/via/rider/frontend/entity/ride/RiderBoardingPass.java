/*
 * Decoded by Jackson from snake_case keys with unknown keys skipped; every field is plain text
 * passed on as received.
 */
package via.rider.frontend.entity.ride;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * The boarding pass of the current ride: the code the driver checks and its colours.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RiderBoardingPass implements Serializable {

    /**
     * The code is kept as text exactly as sent, so leading zeros or letters survive; null when
     * absent.
     */
    @JsonProperty("code")
    private String code;
    @JsonProperty("title")
    private String title;
    /**
     * Both colours are raw strings. No colour format is parsed or checked here, so a malformed
     * value only shows up where it is applied.
     */
    @JsonProperty("background_color")
    private String backgroundColor;
    @JsonProperty("text_color")
    private String textColor;

    public RiderBoardingPass() {
    }

    @JsonProperty("code")
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("background_color")
    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @JsonProperty("text_color")
    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

}
