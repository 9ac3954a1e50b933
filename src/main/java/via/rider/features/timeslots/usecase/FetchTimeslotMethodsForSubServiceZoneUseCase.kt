/*
 * Turns the current origin, sub-service id and service-area model into one zone-center query and
 * passes each new query to the location-based timeslot fetch. Any emission from the three inputs
 * recomputes the query, and distinctUntilChanged drops repeats so an unchanged sub-service and
 * center don't fetch twice. invoke suspends for as long as the combined flow is collected.
 */
package via.rider.features.timeslots.usecase

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import via.rider.features.service_area.viewmodel.PolygonsUpdateDelegate
import via.rider.features.subservices.repository.SubServiceRepository
import via.rider.features.subservices.usecase.PolygonPointsUtil
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.infra.logging.ViaLogger
import via.rider.viewmodel.mapactivity.UserLocationSelectionProvider
import via.rider.viewmodel.mapactivity.originLocationFlow

/**
 * While no origin is selected, loads timeslot methods for the selected sub-service using the
 * **center of the service-area polygons**.
 *
 * Re-fetches whenever [SubServiceRepository.subServiceIdFlow] changes (or polygons update). If the
 * user already selected an origin, nothing is fetched here.
 */
class FetchTimeslotMethodsForSubServiceZoneUseCase(
    private val originDestinationUserSelectionRepository: UserLocationSelectionProvider,
    private val subServiceRepository: SubServiceRepository,
    private val polygonsUpdateDelegate: PolygonsUpdateDelegate,
    private val fetchTimeslotMethodsAtLocationUseCase: FetchTimeslotMethodsAtLocationUseCase,
) {
    private val logger = ViaLogger.getLogger(this.javaClass)

    suspend operator fun invoke() {
        // combine emits nothing until each of the three flows has emitted at least once.
        combine(
            originDestinationUserSelectionRepository.originLocationFlow(),
            subServiceRepository.subServiceIdFlow(),
            polygonsUpdateDelegate.serviceAreaModelFlow(),
        ) { origin, subServiceId, serviceAreaModel ->
            if (origin != null) return@combine null
            val polygonsFromModel = PolygonPointsUtil.collectServiceAreaPoints(serviceAreaModel)
            val polygonPoints =
                polygonsFromModel.ifEmpty {
                    PolygonPointsUtil.collectPolygonPoints(polygonsUpdateDelegate)
                }
            val center = PolygonPointsUtil.boundsCenter(polygonPoints)
            // A null center means no points were found; the block then yields null, which the
            // collector ignores.
            if (center == null) {
                logger.info(
                    "HomeLaunchChips timeslots zone-center skipped; no polygons yet subService=$subServiceId",
                )
            }
            // Null results also pass distinctUntilChanged, so after an origin is chosen and
            // cleared, the same query fetches again.
            center?.let { ZoneTimeslotQuery(subServiceId, it.lat, it.lng) }
        }.distinctUntilChanged()
            .collect { query ->
                if (query == null) return@collect
                logger.info(
                    "HomeLaunchChips timeslots zone-center subService=${query.subServiceId} " +
                        "lat=${query.lat} lng=${query.lng}",
                )
                fetchTimeslotMethodsAtLocationUseCase.fetchTimeslotMethodsAtLocation(
                    ViaLatLng(query.lat, query.lng),
                )
            }
    }

    /**
     * Value equality lets distinctUntilChanged compare queries; a null subServiceId still produces
     * a query.
     */
    private data class ZoneTimeslotQuery(
        val subServiceId: String?,
        val lat: Double,
        val lng: Double,
    )
}
