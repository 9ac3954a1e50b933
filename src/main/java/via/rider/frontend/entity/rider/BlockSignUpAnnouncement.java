/*
 * Wraps a single announcement read from and written to the JSON key announcement; when the
 * announcement is null, the key is left out of the output.
 */
package via.rider.frontend.entity.rider;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.infra.entity.announcement.Announcement;

public class BlockSignUpAnnouncement {

    /**
     * Package-private and not final, so code in the same package can replace it after
     * construction.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("announcement")
    Announcement announcement;


    @JsonCreator
    public BlockSignUpAnnouncement(@JsonProperty("announcement")Announcement announcement) {
        this.announcement = announcement;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("announcement")
    public Announcement getAnnouncement() {
        return announcement;
    }
}
