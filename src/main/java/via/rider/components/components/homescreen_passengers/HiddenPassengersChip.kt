package via.rider.components.components.homescreen_passengers

/**
 * Multiple passengers are allowed but no count is chosen yet, so the passengers chip stays hidden.
 */
object HiddenPassengersChip : HomeScreenPassengersState()
