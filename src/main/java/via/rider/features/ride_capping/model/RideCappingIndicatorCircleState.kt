package via.rider.features.ride_capping.model

/**
 * The colour of the remaining-rides indicator: plenty left (GOOD), running low (WARNING), one or
 * two left (ERROR) or none (EMPTY, no indicator).
 */
enum class RideCappingIndicatorCircleState {
    EMPTY,
    GOOD,
    WARNING,
    ERROR,
}
