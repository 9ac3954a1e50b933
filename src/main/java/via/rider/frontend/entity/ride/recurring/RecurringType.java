package via.rider.frontend.entity.ride.recurring;

/**
 * How a prescheduled ride recurs: one time (OT) or on custom days (CD).
 */
public enum RecurringType {
    OT,
    CD;

    /** The code as sent (OT or CD). */
    public String getValue() {
        return name();
    }
}
