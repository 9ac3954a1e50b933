/*
 * Decides which origin the home screen starts with when the service-zone home screen optimization
 * is enabled, based on the device's last known location. applyOrigin reads that location, checks
 * it against the zone, and then clears, keeps or replaces the origin held in the shared
 * LocationSelectionManager. When existing selections must not be overwritten, it clears through
 * clearOriginIfMatches instead of clearing outright.
 */
package via.rider.features.home_search_screen.usecase

import via.rider.infra.logging.ViaLogger
import via.rider.model.SearchEntryPoint
import via.rider.model.SuggestionSource
import via.rider.util.LatLngMath
import via.rider.util.ViaLocationProvider2
import via.rider.viewmodel.mapactivity.LocationSelectionManager
import via.rider.viewmodel.mapactivity.originSelection

class HomeLaunchOriginApplier(
    private val isServiceZoneHomeScreenOptimizationEnabledUseCase: IsServiceZoneHomeScreenOptimizationEnabledUseCase,
    private val originDestinationUserSelectionRepository: LocationSelectionManager,
    private val locationProvider: ViaLocationProvider2,
) {

    private val logger = ViaLogger.getLogger(HomeLaunchOriginApplier::class.java)

    /**
     * Clears the stored origin only when its source is NotAvailable, or when it came from this
     * same entry point as a current-location or map-pin origin. An origin from another entry
     * point, or one of any other location type, is left in place.
     */
    private fun clearOriginIfMatches(source: SearchEntryPoint) {
        originDestinationUserSelectionRepository.originSelection()
            ?.takeIf { origin ->
                val isNotAvailable = origin.source == SearchEntryPoint.NotAvailable
                val matchesSourceLocation = origin.source == source &&
                    (origin.locationType == SuggestionSource.CurrentLocation ||
                        origin.locationType == SuggestionSource.MapPin)
                isNotAvailable || matchesSourceLocation
            }
            ?.let { originDestinationUserSelectionRepository.clearOriginSelection() }
    }

    fun applyOrigin(overwriteExisting: Boolean, source: SearchEntryPoint) {
        if (!isServiceZoneHomeScreenOptimizationEnabledUseCase.isEnabled()) {
            return
        }

        val gpsOrigin = LatLngMath.toViaLatLng(locationProvider.getLastLocation())
        val gpsInZone = gpsOrigin?.let { LatLngMath.isInZone(it.polygonStyleLatLng) } == true
        val currentOrigin = originDestinationUserSelectionRepository.originSelection()
        logger.info(
            "HomeLaunchChips applyOrigin overwrite=$overwriteExisting gps=$gpsOrigin inZone=$gpsInZone " +
                "currentOrigin=${currentOrigin?.latLng} source=${currentOrigin?.source} type=${currentOrigin?.locationType}"
        )

        // A missing location, or one outside the zone, never becomes the origin. With overwrite,
        // whatever origin is stored is wiped; without it, only an origin that matches the
        // clearOriginIfMatches rule is removed.
        if (gpsOrigin == null || !gpsInZone) {
            if (overwriteExisting) {
                logger.info("HomeLaunchChips applyOrigin CLEAR origin (overwrite, gps missing or ooz)")
                originDestinationUserSelectionRepository.clearOriginSelection()
            } else {
                clearOriginIfMatches(source)
            }
            return
        }

        // Without overwrite, an origin with a real source is kept. A null origin, or one marked
        // NotAvailable, falls through and is replaced: for example, overwrite=false with no origin
        // stored sets the GPS point.
        if (!overwriteExisting && currentOrigin != null && currentOrigin.source != SearchEntryPoint.NotAvailable) {
            logger.info("HomeLaunchChips applyOrigin KEEP existing origin")
            return
        }

        logger.info("HomeLaunchChips applyOrigin SET gps origin")
        originDestinationUserSelectionRepository.setOrigin(
            gpsOrigin,
            source = source,
            locationType = SuggestionSource.CurrentLocation
        )
    }
}
