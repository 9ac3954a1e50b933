package via.rider.features.trip_details.ui

/**
 * Marks a drawer screen that shows a trip's details. While such a screen is the current drawer
 * screen the floating pin stays hidden, whether or not the drawer is visible.
 */
interface TripDetailsDrawerState
