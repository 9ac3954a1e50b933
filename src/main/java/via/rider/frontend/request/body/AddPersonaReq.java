/*
 * Request body that creates a persona: identity, city and client details go to WhosAskingReq, and
 * the new persona data is written under new_persona.
 */
package via.rider.frontend.request.body;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.person.PersonaInfo;

public class AddPersonaReq extends WhosAskingReq {
    private PersonaInfo newPersona;

    @JsonCreator
    public AddPersonaReq(@JsonProperty("whos_asking") WhoAmI whosAsking, @JsonProperty("new_persona") PersonaInfo persona, @JsonProperty("city_id") Long cityId, @JsonProperty("client_details") ClientDetails clientDetails) {
        super(whosAsking, cityId, clientDetails);
        newPersona = persona;
    }

    /**
     * The getter name differs from the JSON key, and new_persona is the key Jackson writes.
     */
    @JsonProperty("new_persona")
    public PersonaInfo getPersona() {return newPersona;}
}
