/*
 * Request body that deletes a persona by id. It has the same shape as ChoosePersonaReq, with
 * identity, city and client details going to WhosAskingReq.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;

public class DeletePersonaReq extends WhosAskingReq{
    /**
     * Boxed, so a null id is sent as persona_id null rather than left out.
     */
    private Long personaId;

    @JsonCreator
    public DeletePersonaReq(@JsonProperty("whos_asking") WhoAmI whosAsking, @JsonProperty("city_id") Long cityId, @JsonProperty("client_details") ClientDetails clientDetails, @JsonProperty("persona_id") Long personaId) {
        super(whosAsking, cityId, clientDetails);
        this.personaId = personaId;
    }

    @JsonProperty("persona_id")
    public Long getPersonaId() {
        return personaId;
    }

}
