package via.rider.frontend.entity.directions;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * The line an alternative runs on: its short name (the line number riders see) and its head sign.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlternativeLineInfo implements Serializable {

    @JsonProperty("short_name")
    private String shortName;
    @JsonProperty("head_sign")
    private String headSign;

    public AlternativeLineInfo() {
    }

    @JsonProperty("short_name")
    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @JsonProperty("head_sign")
    public String getHeadSign() {
        return headSign;
    }

    public void setHeadSign(String headSign) {
        this.headSign = headSign;
    }

}
