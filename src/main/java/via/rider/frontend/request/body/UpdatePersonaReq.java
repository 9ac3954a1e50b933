/*
 * Request body that sends an updated persona and optional payment nonce details beside the
 * WhosAskingReq fields. Jackson reads them through the annotated constructor and writes them
 * through the getters.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.payment.NonceDetails;
import via.rider.frontend.entity.person.PersonaInfo;

public class UpdatePersonaReq extends WhosAskingReq {

    /**
     * Written under updated_persona through getPersona. Unlike the nonce details, it has no
     * NON_NULL marker.
     */
    private PersonaInfo updatedPersona;

    /**
     * Null when no nonce was given, and in that case nonce_details is left out of the written
     * JSON.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("nonce_details")
    private NonceDetails mNonceDetails;

    @JsonCreator
    public UpdatePersonaReq(@JsonProperty("whos_asking") WhoAmI whosAsking,
                            @JsonProperty("city_id") Long cityId,
                            @JsonProperty("client_details") ClientDetails clientDetails,
                            @JsonProperty("updated_persona") PersonaInfo updatedPersona,
                            @JsonProperty("nonce_details") NonceDetails nonceDetails) {
        super(whosAsking, cityId, clientDetails);
        this.updatedPersona = updatedPersona;
        this.mNonceDetails = nonceDetails;
    }

    @JsonProperty("nonce_details")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public NonceDetails getNonceDetails() {
        return mNonceDetails;
    }

    /**
     * The getter name differs from the field name, so the explicit JsonProperty is what ties it to
     * the updated_persona key.
     */
    @JsonProperty("updated_persona")
    public PersonaInfo getPersona() {
        return updatedPersona;
    }

}
