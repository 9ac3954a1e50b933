package via.rider.features.service_area.module

import via.rider.features.service_area.viewmodel.DefaultPolygonsUpdateDelegate
import via.rider.features.service_area.viewmodel.PolygonsUpdateDelegate

/**
 * Hands out the one PolygonsUpdateDelegate of the process, so that every reader and writer of the
 * polygons sees the same values.
 */
object ServiceAreaViewModelProvider {
    private val polygonsUpdateDelegate: PolygonsUpdateDelegate by lazy { DefaultPolygonsUpdateDelegate() }

    @JvmStatic
    fun createPolygonsUpdateDelegate(): PolygonsUpdateDelegate = polygonsUpdateDelegate
}
