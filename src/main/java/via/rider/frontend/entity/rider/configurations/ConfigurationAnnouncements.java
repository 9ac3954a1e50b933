/*
 * Holds the announcement the app shows for account deletion, read from the key
 * delete_account_announcement after the no-argument constructor runs; other keys are ignored.
 */
package via.rider.frontend.entity.rider.configurations;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import via.rider.infra.entity.announcement.Announcement;

/**
 * Announcements the configuration hands the app to show on given occasions.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConfigurationAnnouncements implements Serializable {

    @JsonProperty("delete_account_announcement")
    private Announcement deleteAccountAnnouncement;

    public ConfigurationAnnouncements() {
    }

    /**
     * Null when the configuration sends no such announcement, so callers must handle its absence.
     */
    @JsonProperty("delete_account_announcement")
    public Announcement getDeleteAccountAnnouncement() {
        return deleteAccountAnnouncement;
    }

    public void setDeleteAccountAnnouncement(Announcement deleteAccountAnnouncement) {
        this.deleteAccountAnnouncement = deleteAccountAnnouncement;
    }

}
