/*
 * Builds the passenger_type_number_event analytics event under operational consent, writing flow,
 * action, source, rider, ride and passenger details into the parameters map at construction.
 * Either constructor can be used; the secondary one derives the plus-one types string from
 * passenger and luggage data and then delegates to the primary.
 */
package via.rider.analytics.logs.trip

import via.rider.analytics.enums.AccessFromScreenEnum
import via.rider.analytics.enums.EventTypeProperty
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.features.passengers_and_luggage.analytics.PassengersAndLuggageAnalyticsData
import via.sdk.consentmanager.ConsentType

class PassengerTypeNumberEvent(
    flowId: String?,
    action: PassengerTypeNumberEventAction?,
    source: AccessFromScreenEnum,
    riderId: String?,
    rideId: Long? = null,
    eventTypeProperty: EventTypeProperty,
    numOfPassengers: Int? = null,
    plusOneType: String
) : BaseAnalyticsEvent(setOf(ConsentType.OPERATIONAL)) {
    override fun getName(): String {
        return "passenger_type_number_event"
    }

    /**
     * Unlike the primary constructor, this one takes no defaults, so every argument must be
     * passed, including rideId and numOfPassengers.
     */
    constructor(flowId: String?,
    action: PassengerTypeNumberEventAction?,
    source: AccessFromScreenEnum,
    riderId: String?,
    rideId: Long?,
    eventTypeProperty: EventTypeProperty,
    numOfPassengers: Int?,
    passengersAndLuggageAnalyticsData: PassengersAndLuggageAnalyticsData
    ) : this(flowId, action, source, riderId, rideId, eventTypeProperty, numOfPassengers, passengersAndLuggageAnalyticsData.getPlusOneTypes())

    init {
        parameters["event_version"] = "1"
        // flow_id, ride_id and n_passengers are left out when null, while action and rider_id are
        // always written, possibly as null.
        flowId?.let { parameters["flow_id"] = it }
        parameters["action"] = action?.name
        parameters["source"] = source.value
        parameters["rider_id"] = riderId
        rideId?.let { parameters["ride_id"] = it.toString() }
        parameters["eventType"] = eventTypeProperty.name
        numOfPassengers?.let { parameters["n_passengers"] = it.toString() }
        parameters["plus_one_types"] = plusOneType
    }

}
