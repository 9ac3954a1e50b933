package via.rider.components.components.homescreen_passengers

/** Chip state holding the selected passenger count. */
data class HomeScreenPassengersStateReady(val passengerCount: Int) : HomeScreenPassengersState()
