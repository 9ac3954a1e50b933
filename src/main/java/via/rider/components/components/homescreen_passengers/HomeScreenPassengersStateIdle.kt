package via.rider.components.components.homescreen_passengers

/** Idle chip state without a passenger count. */
object HomeScreenPassengersStateIdle : HomeScreenPassengersState()
