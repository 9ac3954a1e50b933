package via.rider.frontend.entity.ride.recurring;

/**
 * How the timeslots of a prebooking are written: as a start time or as a window.
 */
public enum TimeslotFormatType {
    TIME,
    WINDOW
}
