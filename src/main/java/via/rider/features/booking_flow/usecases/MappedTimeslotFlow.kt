/*
 * Turns a stream of snapshot results into a stream of timeslot times by wrapping the downstream
 * collector in TimeslotMappingCollector. Each collect call collects source anew.
 */
package via.rider.features.booking_flow.usecases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import via.rider.features.booking_flow.entities.BookingFlowSnapshot

internal class MappedTimeslotFlow(
    private val source: Flow<Result<BookingFlowSnapshot>?>,
) : Flow<TimeslotTime?> {
    override suspend fun collect(collector: FlowCollector<TimeslotTime?>) {
        source.collect(TimeslotMappingCollector(collector))
    }
}
