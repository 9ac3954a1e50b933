/*
 * Immutable message text read from JSON: the creator takes title, subtitle and body under the key
 * names held in InfraConsts, and the getters use the same constants, so reading and writing use
 * matching keys.
 */
package via.rider.infra.entity.announcement;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import via.rider.infra.InfraConsts;

/**
 * A message the backend asks the app to show (on an error, on sign-up, on account deletion).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Announcement implements Serializable {

    private final String mTitle;
    private final String mSubtitle;
    private final String mBody;

    /**
     * Any of the three keys may be missing; Jackson then passes null, so each getter can return
     * null to whatever displays the announcement.
     */
    @JsonCreator
    public Announcement(@JsonProperty(InfraConsts.PARAM_TITLE) String title,
                        @JsonProperty(InfraConsts.PARAM_SUBTITLE) String subtitle,
                        @JsonProperty(InfraConsts.PARAM_BODY) String body) {
        mTitle = title;
        mSubtitle = subtitle;
        mBody = body;
    }

    @JsonProperty(InfraConsts.PARAM_TITLE)
    public String getTitle() {
        return mTitle;
    }

    @JsonProperty(InfraConsts.PARAM_SUBTITLE)
    public String getSubtitle() {
        return mSubtitle;
    }

    @JsonProperty(InfraConsts.PARAM_BODY)
    public String getBody() {
        return mBody;
    }
}
