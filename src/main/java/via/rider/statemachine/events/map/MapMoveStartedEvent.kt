package via.rider.statemachine.events.map

/**
 * The map camera started moving (the floating pin lifts).
 */
class MapMoveStartedEvent : BaseMapMoveEvent()
