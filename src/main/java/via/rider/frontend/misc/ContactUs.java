/*
 * Holds the body, recipient and subject of a contact message, which Jackson reads from and writes
 * to JSON under the keys "body", "to" and "subject"; the fields are set only by the constructor
 * and are exposed through getters.
 */
package via.rider.frontend.misc;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ContactUs {
    private String mBody;
    private String mTo;
    private String mSubject;

    @JsonCreator
    public ContactUs(@JsonProperty(value = "body")String body,
                     @JsonProperty(value = "to")String to,
                     @JsonProperty(value = "subject")String subject){
        this.mBody = body;
        this.mTo = to;
        this.mSubject = subject;
    }

    @JsonProperty(value = "body")
    public String getBody() {
        return mBody;
    }

    @JsonProperty(value = "subject")
    public String getSubject(){return mSubject;}

    @JsonProperty(value = "to")
    public String getTo(){return mTo;}
}
