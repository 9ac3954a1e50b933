/*
 * Holds two strings, title and body, read from the same-named JSON keys through the creator
 * constructor. Unknown keys are skipped, and the annotated getters write both strings back under
 * the same keys.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * The texts of the enjoy-your-ride screen.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetEnjoyTheRideScreenStringsResponse extends BaseResponse implements java.io.Serializable {

    @JsonProperty("title")
    private String title;
    @JsonProperty("body")
    private String body;

    /**
     * Either string is null when its key is absent, so display code should check it before showing
     * it. The setters change one text without affecting the other.
     */
    @JsonCreator
    public GetEnjoyTheRideScreenStringsResponse(@JsonProperty("uuid") String uuid,
            @JsonProperty("title") String title,
            @JsonProperty("body") String body) {
        super(uuid);
        this.title = title;
        this.body = body;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("body")
    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

}
