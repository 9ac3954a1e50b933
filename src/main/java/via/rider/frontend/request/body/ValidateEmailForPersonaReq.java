/*
 * Request body that submits an email address for persona validation beside the WhosAskingReq
 * fields. Jackson fills it through the annotated constructor and writes the address under email.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;

public class ValidateEmailForPersonaReq extends WhosAskingReq {

    private String email;

    /**
     * Email comes second among the parameters, so cityId and clientDetails are reordered for the
     * WhosAskingReq call.
     */
    @JsonCreator
    public ValidateEmailForPersonaReq(@JsonProperty("whos_asking") WhoAmI whosAsking,
                                      @JsonProperty("email") String email,
                                      @JsonProperty("city_id") Long cityId,
                                      @JsonProperty("client_details") ClientDetails clientDetails) {
        super(whosAsking, cityId, clientDetails);
        this.email = email;
    }

    @JsonProperty("email")
    public String getEmail() {
        return email;
    }
}
