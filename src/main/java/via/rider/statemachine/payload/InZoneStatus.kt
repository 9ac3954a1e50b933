package via.rider.statemachine.payload

/**
 * Whether the map camera is inside the service zone. Out of the permitted area is told by
 * [OutOfPermitted].
 */
sealed class InZoneStatus {
    object InZone : InZoneStatus()
}
