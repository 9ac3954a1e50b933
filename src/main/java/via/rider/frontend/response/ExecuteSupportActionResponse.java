/*
 * Holds what the server returns after a support action runs: title, body, text and confirmation
 * strings, an icon and a list of buttons. Jackson builds it through the annotated constructor, and
 * each getter writes its value back under the key it was read from. Because the class declares
 * Serializable, any non-null button elements must also be serializable for Java serialization of
 * an instance to succeed.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

import via.rider.frontend.entity.support.SupportActionButton;
import via.rider.frontend.entity.support.enums.icons.SupportActionResponseIcon;
import via.rider.infra.frontend.response.BaseResponse;

public class ExecuteSupportActionResponse extends BaseResponse implements Serializable {

    private String mTitle;
    /**
     * body and text come from separate keys and are stored apart; neither falls back to the other
     * when missing.
     */
    private String mBody;
    private String mText;
    private String mConfirmationText;
    /**
     * Filled from the icon_id key, not an icon key, and the JSON value is mapped to a
     * SupportActionResponseIcon constant.
     */
    private SupportActionResponseIcon mSupportActionResponseIcon;
    private List<SupportActionButton> mButtons;

    @JsonCreator
    public ExecuteSupportActionResponse(
            @JsonProperty("uuid") String uuid,
            @JsonProperty("title") String title,
            @JsonProperty("body") String body,
            @JsonProperty("text") String text,
            @JsonProperty("confirmation_text") String confirmationText,
            @JsonProperty("icon_id") SupportActionResponseIcon icon,
            @JsonProperty("buttons") List<SupportActionButton> buttons) {
        super(uuid);
        this.mTitle = title;
        this.mBody = body;
        this.mText = text;
        this.mConfirmationText = confirmationText;
        this.mSupportActionResponseIcon = icon;
        this.mButtons = buttons;
    }

    @JsonProperty("body")
    public String getBody() {
        return mBody;
    }

    @JsonProperty("buttons")
    public List<SupportActionButton> getButtons() {
        return mButtons;
    }

    @JsonProperty("confirmation_text")
    public String getConfirmationText() {
        return mConfirmationText;
    }

    @JsonProperty("icon_id")
    public SupportActionResponseIcon getSupportActionResponseIcon() {
        return mSupportActionResponseIcon;
    }

    @JsonProperty("text")
    public String getText() {
        return mText;
    }

    @JsonProperty("title")
    public String getTitle() {
        return mTitle;
    }
}
