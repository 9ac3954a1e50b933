/*
 * Jackson builds this answer to choosing the active profile through its @JsonCreator constructor.
 * The uuid goes to BaseResponse, and the rider's profiles come back with the choice applied.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import via.rider.frontend.entity.person.Personas;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * Answer to choosing the active profile: the rider's profiles with the new active one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChoosePersonaResponse extends BaseResponse implements java.io.Serializable {

    /**
     * Null when the answer has no personas key.
     */
    @JsonProperty("personas")
    private Personas personas;

    /**
     * A missing personas key arrives as null. Unknown keys are ignored by the class annotation.
     */
    @JsonCreator
    public ChoosePersonaResponse(@JsonProperty("uuid") String uuid,
            @JsonProperty("personas") Personas personas) {
        super(uuid);
        this.personas = personas;
    }

    @JsonProperty("personas")
    public Personas getPersonas() {
        return personas;
    }

    public void setPersonas(Personas personas) {
        this.personas = personas;
    }

}
