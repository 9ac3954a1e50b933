package via.rider.features.service_area.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import via.rider.features.service_area.model.ServiceAreaModel
import via.rider.features.service_area.model.ServicePolygon

/**
 * Holds the polygons of the current city and the service area of the current sub-service, and
 * tells its readers when either changes.
 */
interface PolygonsUpdateDelegate {
    /** The polygons last set; empty until the first update. */
    val polygons: List<ServicePolygon>

    /** The service area last set; null until the first update. */
    val serviceArea: StateFlow<ServiceAreaModel?>

    fun getServiceAreaModel(): StateFlow<ServiceAreaModel?> = serviceArea

    fun serviceAreaModelFlow(): Flow<ServiceAreaModel?> = serviceArea

    fun updatePolygons(polygons: List<ServicePolygon>)

    fun updateServiceArea(serviceArea: ServiceAreaModel?)
}

/**
 * Keeps both values in memory only.
 */
class DefaultPolygonsUpdateDelegate : PolygonsUpdateDelegate {
    @Volatile
    private var currentPolygons: List<ServicePolygon> = emptyList()
    private val serviceAreaState = MutableStateFlow<ServiceAreaModel?>(null)

    override val polygons: List<ServicePolygon>
        get() = currentPolygons

    override val serviceArea: StateFlow<ServiceAreaModel?> = serviceAreaState.asStateFlow()

    override fun updatePolygons(polygons: List<ServicePolygon>) {
        currentPolygons = polygons.toList()
    }

    override fun updateServiceArea(serviceArea: ServiceAreaModel?) {
        serviceAreaState.value = serviceArea
    }
}
