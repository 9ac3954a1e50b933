/*
 * Defines an event that carries a GetCityResponse. It names GetCityResponse as its payload class
 * and BaseRiderTripState as its single supported current state.
 */
package via.rider.statemachine.events

import via.rider.frontend.response.GetCityResponse
import via.rider.statemachine.states.BaseRiderTripState
import via.statemachine.Event

class GetCityResponseEvent : Event<GetCityResponse>() {
    override fun getPayloadClassType(): Class<*> {
        return GetCityResponse::class.java
    }

    override fun getSupportedCurrentStates(): List<Class<BaseRiderTripState<*>>> {
        return listOf(BaseRiderTripState::class.java)
    }
}
