package via.rider.statemachine.events.map

/**
 * The map camera move was canceled before it finished.
 */
class MapMoveCanceledEvent : BaseMapMoveEvent()
