package via.rider.features.passengers_and_luggage.usecase

import android.content.Context
import via.rider.features.deeplinks.repository.DeeplinkRepository
import via.rider.features.passengers_and_luggage.model.PassengersSelection
import via.rider.repository.LocalFeatureToggleRepository

/**
 * Gives the default passengers and luggage selection of a new booking: the passenger count a
 * pending deeplink asked for (taken once), else the rider alone; no luggage. The count is kept
 * within the city's allowed maximum.
 */
class PassengersAndLuggageRepository(
    private val context: Context,
    private val featureToggleRepository: LocalFeatureToggleRepository,
    private val deeplinkRepository: DeeplinkRepository,
) {

    fun getDefaultSelection(): PassengersSelection {
        val maxPassengers = featureToggleRepository.getMaxAllowedPassengersCount().coerceAtLeast(1)
        val passengers = (deeplinkRepository.consumePassengers() ?: DEFAULT_PASSENGERS_COUNT)
            .coerceIn(1, maxPassengers)
        return PassengersSelection(
            passengerCounts = mapOf(DEFAULT_PASSENGER_TYPE to passengers),
            luggageCounts = emptyMap(),
            isExtraPassengersStepEnabled = featureToggleRepository.isAddExtraPassengerStepAllowed(),
        )
    }

    companion object {
        const val DEFAULT_PASSENGER_TYPE = "default"
        private const val DEFAULT_PASSENGERS_COUNT = 1
    }
}
