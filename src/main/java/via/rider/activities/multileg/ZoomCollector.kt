package via.rider.activities.multileg

import kotlinx.coroutines.flow.FlowCollector

/** Forwards each emitted zoom level, read as an int, to the view model. */
internal class ZoomCollector<T>(
    private val model: TripDetailsViewModel
) : FlowCollector<T> {

    /**
     * Throws ClassCastException for a non-Number value; fractions truncate toward zero, e.g. 14.7
     * becomes 14.
     */
    override suspend fun emit(value: T) = emitZoomLevel((value as Number).toInt())

    suspend fun emitZoomLevel(level: Int) {
        TripDetailsViewModel.analyticsOf(model).reportZoomLevel(level)
    }
}
