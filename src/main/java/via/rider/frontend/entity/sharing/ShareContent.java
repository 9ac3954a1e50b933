/*
 * Holds one sharing option as received: a type and three texts under snake_case keys. All fields
 * are final and there are no setters, so Jackson must build it through the annotated constructor,
 * and the values cannot change afterwards.
 */
package via.rider.frontend.entity.sharing;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * One way to share a referral or a ride: its type (Twitter, Whatsapp, SMS, Email, Native) and the
 * texts it sends.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShareContent implements Serializable {
    private final String type;
    private final String shareMessage;
    private final String emailSubject;
    private final String emailBody;

    /**
     * Each missing key arrives as null; for example, a body with only type and share_message
     * leaves emailSubject and emailBody null.
     */
    @JsonCreator
    public ShareContent(@JsonProperty("type") String type,
                        @JsonProperty("share_message") String shareMessage,
                        @JsonProperty("email_subject") String emailSubject,
                        @JsonProperty("email_body") String emailBody) {
        this.type = type;
        this.shareMessage = shareMessage;
        this.emailSubject = emailSubject;
        this.emailBody = emailBody;
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    @JsonProperty("share_message")
    public String getShareMessage() {
        return shareMessage;
    }

    @JsonProperty("email_subject")
    public String getEmailSubject() {
        return emailSubject;
    }

    /**
     * Null unless the body sent email_body.
     */
    @JsonProperty("email_body")
    public String getEmailBody() {
        return emailBody;
    }
}
