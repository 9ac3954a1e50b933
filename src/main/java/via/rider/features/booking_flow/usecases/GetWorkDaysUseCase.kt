package via.rider.features.booking_flow.usecases

import via.rider.components.timepicker.timeslots.DayOfWeek.DayType

/**
 * The days of the week a recurring ride may run on: the operating days the timeslot response
 * names, or Monday to Friday when it names none.
 */
class GetWorkDaysUseCase {
    operator fun invoke(operatingDays: List<DayType>?): List<DayType> =
        operatingDays?.takeIf { it.isNotEmpty() } ?: DEFAULT_WORK_DAYS

    companion object {
        private val DEFAULT_WORK_DAYS = listOf(
            DayType.Monday,
            DayType.Tuesday,
            DayType.Wednesday,
            DayType.Thursday,
            DayType.Friday,
        )
    }
}
