package via.rider.features.service_area.usecase

import via.rider.features.polygons.GeoPoint
import via.rider.features.service_area.model.ServicePolygon
import via.rider.features.service_area.module.ServiceAreaModule
import via.rider.features.service_area.module.ServiceAreaViewModelProvider

/**
 * Finds the service polygon that holds a point.
 */
interface GetPolygonByLocationUseCase {
    /**
     * @param includeManualSelection when false, polygons that need a manual whitelist selection
     * are skipped.
     * @return the first polygon holding the point, or null when none does.
     */
    operator fun invoke(point: GeoPoint, includeManualSelection: Boolean): ServicePolygon?

    fun execute(point: GeoPoint, includeManualSelection: Boolean): ServicePolygon? =
        invoke(point, includeManualSelection)

    companion object {
        /** Looks up in the polygons of the given module, or of the process when it is null. */
        operator fun invoke(module: ServiceAreaModule?): GetPolygonByLocationUseCase =
            GetPolygonByLocationUseCaseImpl(
                module?.polygonsUpdateDelegate ?: ServiceAreaViewModelProvider.createPolygonsUpdateDelegate()
            )
    }
}
