/*
 * Per-user serializable record of the last ride id and whether the waive-surcharge threshold has
 * been shown, keyed by the user id passed at construction.
 */
package via.rider.model;

import java.io.Serializable;

public class SerializableUserHelpInfo implements Serializable {

    /**
     * -1 marks that no last ride id has been set yet; the boolean flag starts false.
     */
    private long lastRideId = -1;
    private String userId;
    private boolean isWaiveSurchargeThresholdShown;

    public SerializableUserHelpInfo(String userId) {
        this.userId = userId;
    }

    public long getLastRideId() {
        return lastRideId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isWaiveSurchargeThresholdShown() {
        return isWaiveSurchargeThresholdShown;
    }

    public void setLastRideId(long lastRideId) {
        this.lastRideId = lastRideId;
    }

    public void setWaiveSurchargeThresholdShown(boolean waiveSurchargeThresholdShown) {
        isWaiveSurchargeThresholdShown = waiveSurchargeThresholdShown;
    }
}
