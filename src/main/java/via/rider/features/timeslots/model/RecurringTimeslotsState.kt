package via.rider.features.timeslots.model

/**
 * Whether the chosen start date leaves room for a recurring series.
 */
sealed class RecurringTimeslotsState : TimeslotsPickerState {

    /**
     * [isRecurringDaysAvailable] false means the start is too soon for a series; [blockedMessage]
     * then says how many days ahead a series must start (empty otherwise).
     */
    data class Available(
        val isRecurringDaysAvailable: Boolean,
        val blockedMessage: String,
    ) : RecurringTimeslotsState()

    /**
     * The service offers no recurring rides.
     */
    object NotOffered : RecurringTimeslotsState()
}
