package via.rider.controllers.controllers

/**
 * Receiver of the map-state builders: they run within it and never touch the GoogleMap itself.
 */
interface MapStateScope
