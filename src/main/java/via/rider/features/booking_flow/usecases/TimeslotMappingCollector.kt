/*
 * Maps each snapshot result for the wrapped collector. A null or failed result becomes null, and
 * any other result becomes whatever BookingStateMapper.toTimeslotTime returns for the snapshot.
 */
package via.rider.features.booking_flow.usecases

import kotlinx.coroutines.flow.FlowCollector
import via.rider.features.booking_flow.entities.BookingFlowSnapshot

internal class TimeslotMappingCollector(
    private val collector: FlowCollector<TimeslotTime?>,
) : FlowCollector<Result<BookingFlowSnapshot>?> {
    override suspend fun emit(value: Result<BookingFlowSnapshot>?) {
        collector.emit(value?.getOrNull()?.let { BookingStateMapper.toTimeslotTime(it) })
    }
}
