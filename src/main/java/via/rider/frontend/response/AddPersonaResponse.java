/*
 * Jackson builds this answer through its @JsonCreator constructor. It keeps the rider's profile
 * list after the addition, the new profile's id and an optional announcement, and passes the uuid
 * to BaseResponse.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import via.rider.frontend.entity.person.Personas;
import via.rider.infra.entity.announcement.Announcement;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * Answer to adding a profile: the rider's profiles now, the new profile's id and an announcement to show, if any.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddPersonaResponse extends BaseResponse implements java.io.Serializable {

    /**
     * The full profile list as it is after the addition, not only the new profile.
     */
    @JsonProperty("personas")
    private Personas personas;
    /**
     * Null when the answer has no new_persona_id.
     */
    @JsonProperty("new_persona_id")
    private Long newPersonaId;
    /**
     * Null when there is nothing to show.
     */
    @JsonProperty("announcement")
    private Announcement announcement;

    /**
     * Each parameter is bound to the JSON key of the same name. A missing key arrives as null, and
     * unknown keys are ignored by the class annotation.
     */
    @JsonCreator
    public AddPersonaResponse(@JsonProperty("uuid") String uuid,
            @JsonProperty("personas") Personas personas,
            @JsonProperty("new_persona_id") Long newPersonaId,
            @JsonProperty("announcement") Announcement announcement) {
        super(uuid);
        this.personas = personas;
        this.newPersonaId = newPersonaId;
        this.announcement = announcement;
    }

    /**
     * Returns the list exactly as the backend sent it. It can be null if the key was missing.
     */
    @JsonProperty("personas")
    public Personas getPersonas() {
        return personas;
    }

    public void setPersonas(Personas personas) {
        this.personas = personas;
    }

    @JsonProperty("new_persona_id")
    public Long getNewPersonaId() {
        return newPersonaId;
    }

    public void setNewPersonaId(Long newPersonaId) {
        this.newPersonaId = newPersonaId;
    }

    @JsonProperty("announcement")
    public Announcement getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(Announcement announcement) {
        this.announcement = announcement;
    }

}
