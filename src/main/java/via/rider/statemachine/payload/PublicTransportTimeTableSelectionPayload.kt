/*
 * Carries one optional station arrival timestamp, held as a Long, for a timetable selection.
 */
package via.rider.statemachine.payload

class PublicTransportTimeTableSelectionPayload(
    val stationArrivalTimestamp: Long?
)
