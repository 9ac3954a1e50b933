/*
 * Maps the reply for one support action. Jackson passes the uuid, the id, two strings and a button
 * list to the creator constructor. The getters write them back under the same snake_case keys.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;
import via.rider.frontend.entity.support.SupportActionButton;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * One live-support action in full: its title, text and buttons.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSupportActionDetailsResponse extends BaseResponse implements java.io.Serializable {

    /**
     * A boxed Long, so a missing "action_id" stays null rather than becoming 0. Unboxing it
     * without a check throws NullPointerException.
     */
    @JsonProperty("action_id")
    private Long actionId;
    @JsonProperty("title")
    private String title;
    @JsonProperty("body")
    private String body;
    /**
     * Buttons keep the order of the JSON array. The list is stored by reference and may be null
     * when the key is absent.
     */
    @JsonProperty("buttons")
    private List<SupportActionButton> buttons;

    /**
     * No argument is checked. Each is stored as received after the uuid goes to BaseResponse.
     */
    @JsonCreator
    public GetSupportActionDetailsResponse(@JsonProperty("uuid") String uuid,
            @JsonProperty("action_id") Long actionId,
            @JsonProperty("title") String title,
            @JsonProperty("body") String body,
            @JsonProperty("buttons") List<SupportActionButton> buttons) {
        super(uuid);
        this.actionId = actionId;
        this.title = title;
        this.body = body;
        this.buttons = buttons;
    }

    @JsonProperty("action_id")
    public Long getActionId() {
        return actionId;
    }

    public void setActionId(Long actionId) {
        this.actionId = actionId;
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

    @JsonProperty("buttons")
    public List<SupportActionButton> getButtons() {
        return buttons;
    }

    public void setButtons(List<SupportActionButton> buttons) {
        this.buttons = buttons;
    }

}
