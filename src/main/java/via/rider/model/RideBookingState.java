/*
 * Mutable booking state that pairs a ride proposal container with a confirmed flag, an id,
 * recurring frequency info and ride details, with has-checks for the optional parts.
 */
package via.rider.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import via.rider.frontend.entity.ride.RideProposalContainer;
import via.rider.frontend.entity.ride.UnavailableProvider;
import via.rider.frontend.entity.ride.recurring.FrequencyHeader;

public class RideBookingState implements Cloneable {

    private RideProposalContainer proposalContainer;
    private boolean confirmed;
    private String id;

    private FrequencyHeader recurringInfo;

    private UnavailableProvider rideDetails;

    /**
     * Leaves every reference null and confirmed false, so hasId, hasRecurringInfo and
     * hasRideDetails all return false.
     */
    public RideBookingState() {}

    public RideBookingState(RideProposalContainer rideProposalContainer, boolean confirmed) {
        this.proposalContainer = rideProposalContainer;
        this.confirmed = confirmed;
    }

    /**
     * Object.clone makes a shallow copy: the copy shares the same proposal container, recurring
     * info and ride details objects. Because the class implements Cloneable, the declared
     * exception is not thrown here.
     */
    @Override
    public RideBookingState clone() throws CloneNotSupportedException {
        return (RideBookingState) super.clone();
    }

    public String getId() {
        return id;
    }

    public FrequencyHeader getRecurringInfo() {
        return recurringInfo;
    }

    @Nullable
    public RideProposalContainer getProposalContainer() {
        return proposalContainer;
    }

    /**
     * Both a null id and an empty string count as having no id.
     */
    public boolean hasId() {
        return !TextUtils.isEmpty(getId());
    }

    public boolean hasRecurringInfo() {
        return getRecurringInfo() != null;
    }

    public boolean hasRideDetails() {
        return rideDetails != null;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRecurringInfo(FrequencyHeader recurringInfo) {
        this.recurringInfo = recurringInfo;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setRideDetails(UnavailableProvider rideDetails) {
        this.rideDetails = rideDetails;
    }
}
