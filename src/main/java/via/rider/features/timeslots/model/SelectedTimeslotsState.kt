package via.rider.features.timeslots.model

/**
 * A timeslot is chosen: [timeslotIndex] within the list of [timeslotMethod].
 */
data class SelectedTimeslotsState(
    val timeslotIndex: Int,
    val timeslotMethod: String? = null,
) : TimeslotsPickerState
