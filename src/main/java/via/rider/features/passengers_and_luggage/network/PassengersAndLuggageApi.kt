package via.rider.features.passengers_and_luggage.network

/**
 * Retrofit API of the passengers-and-luggage feature, created by NetworkModule2 from the shared
 * Retrofit instance. No caller in the source calls an endpoint on it yet (GetPassengersAndLuggageUseCase,
 * its only user, is not in the source), so it declares none.
 */
interface PassengersAndLuggageApi
