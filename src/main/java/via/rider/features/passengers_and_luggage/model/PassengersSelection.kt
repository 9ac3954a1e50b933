package via.rider.features.passengers_and_luggage.model

import java.io.Serializable

/**
 * The passengers and luggage the rider chose for a booking: counts per passenger type and per
 * luggage type (keyed by the type's id), and whether the booking flow still offers its extra
 * passengers step for this selection.
 */
data class PassengersSelection(
    val passengerCounts: Map<String, Int> = emptyMap(),
    val luggageCounts: Map<String, Int> = emptyMap(),
    val isExtraPassengersStepEnabled: Boolean = true,
) : Serializable {

    /**
     * Every passenger of the booking; at least the rider.
     */
    fun passengerCount(): Int = passengerCounts.values.sum().coerceAtLeast(1)

    fun luggageCount(): Int = luggageCounts.values.sum()

    fun allowsExtraPassengersStep(): Boolean = isExtraPassengersStepEnabled
}
