/*
 * Error state carrying an Exception payload and reporting Exception as its type.
 */
package via.rider.statemachine.states

class AuthErrorState : BaseRiderTripState<Exception>() {
    override fun getPayloadClassType(): Class<*> = Exception::class.java
}
