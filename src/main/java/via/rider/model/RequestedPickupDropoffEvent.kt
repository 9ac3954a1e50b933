package via.rider.model

import via.rider.analytics.logs.trip.RequestRideEvent
import via.statemachine.analytics.AnalyticsContext

/**
 * How the rider picked the pickup and drop-off, collected while searching and handed to the
 * analytics context, so the ride request event reports it when it is sent.
 */
class RequestedPickupDropoffEvent private constructor() {
    private val parameters = HashMap<String, String>()

    /**
     * The drop-off was picked from the suggestion list, at the given position (0 = first).
     */
    fun selectDropoffSuggestion(position: Int) {
        parameters[DROPOFF_SUGGESTION_POSITION] = position.toString()
    }

    /**
     * Adds the collected values to the parameters of the next ride request event.
     */
    fun pushToAnalyticsContext() {
        AnalyticsContext.getInstance().addParametersToLog(RequestRideEvent::class.java, HashMap(parameters))
    }

    companion object {
        const val DROPOFF_SUGGESTION_POSITION = "dropoff_suggestion_position"

        @JvmStatic
        fun create(): RequestedPickupDropoffEvent = RequestedPickupDropoffEvent()
    }
}
