package via.rider.features.passengers_and_luggage.usecase

import via.rider.features.heartbeat.HeartBeatInfoRepository
import via.rider.features.passengers_and_luggage.model.PassengersSelection
import via.rider.features.passengers_and_luggage.network.PassengersAndLuggageApi
import via.rider.frontend.entity.ride.RideStatus
import via.rider.repository.LocalFeatureToggleRepository

/**
 * Gives the passengers and luggage selection a new booking starts from. While a ride is boarded or
 * accepted no new booking starts, so no selection is given then (a failure).
 */
class GetPassengersAndLuggageUseCase(
    private val featureToggleRepository: LocalFeatureToggleRepository,
    private val passengersAndLuggageRepository: PassengersAndLuggageRepository,
    private val heartbeatInfoRepository: HeartBeatInfoRepository,
    private val passengersAndLuggageApi: PassengersAndLuggageApi,
) {

    operator fun invoke(): Result<PassengersSelection> = runCatching {
        check(!heartbeatInfoRepository.isInStatus(RideStatus.BOARDED, RideStatus.ACCEPTED)) {
            "A ride is in progress"
        }
        val selection = passengersAndLuggageRepository.getDefaultSelection()
        // Without passenger count changes the rider books for one passenger only.
        if (featureToggleRepository.isPassengerCountChangeEnabled() || featureToggleRepository.isPlusOneTypesEnabled()) {
            selection
        } else {
            selection.copy(passengerCounts = mapOf(PassengersAndLuggageRepository.DEFAULT_PASSENGER_TYPE to 1))
        }
    }
}
