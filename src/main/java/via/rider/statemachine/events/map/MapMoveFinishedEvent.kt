package via.rider.statemachine.events.map

/**
 * The map camera stopped at its payload position. Open, so the move to a dropoff suggestion can
 * finish under its own class.
 */
open class MapMoveFinishedEvent : BaseMapMoveEvent()
