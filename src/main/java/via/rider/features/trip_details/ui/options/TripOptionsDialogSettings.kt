package via.rider.features.trip_details.ui.options

/**
 * Which entries the trip options dialog offers for the current trip.
 */
class TripOptionsDialogSettings
