/*
 * Wraps the rider's list of profiles and the id of the active one, read and written under their
 * JSON keys with unknown keys skipped.
 */
package via.rider.frontend.entity.person;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

/**
 * The rider's profiles and which one is active.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Personas implements Serializable {

    @JsonProperty("personas")
    private List<PersonaInfo> personas;
    /**
     * Nothing checks that this id matches a persona_id in the list; it is null when absent.
     */
    @JsonProperty("active_persona_id")
    private Long activePersonaId;

    public Personas() {
    }

    @JsonProperty("personas")
    public List<PersonaInfo> getPersonas() {
        return personas;
    }

    /**
     * Stores the given list reference itself, not a copy.
     */
    public void setPersonas(List<PersonaInfo> personas) {
        this.personas = personas;
    }

    @JsonProperty("active_persona_id")
    public Long getActivePersonaId() {
        return activePersonaId;
    }

    public void setActivePersonaId(Long activePersonaId) {
        this.activePersonaId = activePersonaId;
    }

}
