package via.rider.features.timeslots.model

/**
 * What the timeslot picker shows.
 */
sealed interface TimeslotsPickerState
