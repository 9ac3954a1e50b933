package via.rider.components.components.homescreen_passengers

/** UI state of the home screen passengers chip. */
sealed class HomeScreenPassengersState
