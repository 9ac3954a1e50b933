package via.rider.activities

/**
 * Base of the screens that show the rider map, e.g. the trip details screen whose view model
 * handles the map's zoom button. The map screens keep the current location of [ViaRiderActivity].
 */
abstract class MapScreenActivity : ViaRiderActivity()
