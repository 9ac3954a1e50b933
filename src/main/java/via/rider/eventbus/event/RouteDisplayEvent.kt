package via.rider.eventbus.event

import via.rider.frontend.entity.directions.RouteLeg

/**
 * Event to notify about route display state changes.
 *
 * @property showRoute True to show route polylines, false to clear them
 * @property legsToShow List of route legs to display (null/empty when hiding routes)
 */
class RouteDisplayEvent(
    val showRoute: Boolean,
    val legsToShow: List<RouteLeg>? = null,
    val shouldShowViaLegArc: Boolean = true,
)
