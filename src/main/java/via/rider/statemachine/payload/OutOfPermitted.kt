/*
 * An InZoneStatus variant that carries a nullable button label.
 */
package via.rider.statemachine.payload

data class OutOfPermitted(
    val buttonText: String?
) : InZoneStatus()
