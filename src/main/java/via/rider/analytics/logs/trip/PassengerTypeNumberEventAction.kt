package via.rider.analytics.logs.trip

/**
 * What the rider did to a passenger or luggage count.
 */
enum class PassengerTypeNumberEventAction {
    INCREASE,
    DECREASE,
    CONFIRM,
}
