package via.rider.features.trip_details.usecase

import via.rider.controllers.InRideController
import via.rider.controllers.googlemap.GoogleMapController
import via.rider.controllers.googlemap.RideVisualizationController
import via.rider.features.van_route.VanRouteRepository

/**
 * Clears all map overlays (google map, ride visualization, in ride view, vanroute view).
 */

class RideRouteCleaner(private val googleMapController: GoogleMapController,
                       private val rideVisualizationController: RideVisualizationController,
                       private val inRideController: InRideController,
                       private val vanRouteRepository: VanRouteRepository,
                       ) {

    /**
     * Same as clear() with its default of false.
     */
    fun clearAll() {
        clear(false)
    }

    /**
     * With clearVanRouteOnly the map, visualization and in-ride view stay as they are. A full
     * clear removes the van route as well.
     */
    fun clear(clearVanRouteOnly: Boolean = false) {
        if (clearVanRouteOnly) {
            vanRouteRepository.clearRoute()
        } else {
            googleMapController.clearMap()
            rideVisualizationController.clearVisualization(true)
            inRideController.clearInRide()
            vanRouteRepository.clearRoute()
        }

    }
}

/** The map cleaner the trip details screen keeps as its selected use case. */
typealias TripDetailsScreenUseCase = RideRouteCleaner
