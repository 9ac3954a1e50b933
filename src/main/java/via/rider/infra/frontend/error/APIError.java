package via.rider.infra.frontend.error;

import via.rider.infra.entity.announcement.Announcement;

/**
 * A failed request as its listeners see it: the message to show, the backend's error type
 * (frontendError), the uuid of the failed request and whether the retries are over.
 */
public class APIError extends Exception {

    private String mFrontendError;
    private String mUuid;
    private boolean mFinishedRetries = true;
    private Announcement mAnnouncement;

    public APIError() {
        super();
    }

    public APIError(String message) {
        super(message);
    }

    public APIError(String message, Throwable cause) {
        super(message, cause);
    }

    public APIError(String message, String frontendError) {
        super(message);
        mFrontendError = frontendError;
    }

    public APIError(String message, String frontendError, String uuid) {
        super(message);
        mFrontendError = frontendError;
        mUuid = uuid;
    }

    public String getFrontendError() {
        return mFrontendError;
    }

    public String getUUID() {
        return mUuid;
    }

    public boolean isFinishedRetries() {
        return mFinishedRetries;
    }

    public void setFinishedRetries(boolean finishedRetries) {
        mFinishedRetries = finishedRetries;
    }

    /** The announcement the backend sent with the error, or null. */
    public Announcement getAnnouncement() {
        return mAnnouncement;
    }

    public void setAnnouncement(Announcement announcement) {
        mAnnouncement = announcement;
    }
}
