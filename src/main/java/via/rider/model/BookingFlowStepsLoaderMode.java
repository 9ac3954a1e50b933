package via.rider.model;

/**
 * Which placeholder the booking flow shows while its next step loads: none, the skeleton of the
 * scheduling step, or the generic loader skeleton.
 */
public enum BookingFlowStepsLoaderMode {
    NONE,
    SCHEDULE_SKELETON,
    LOADER_SKELETON
}
