package via.rider.frontend.entity.directions

/**
 * A leg of a route drawn on the map: the legs-details leg ([DirectionsLeg]), with its type, its
 * encoded path and whether its vehicle can be tracked live.
 */
typealias RouteLeg = DirectionsLeg
