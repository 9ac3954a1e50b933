package via.rider.viewmodel

/**
 * The floating pin over the map: lifted while the map moves, landed when it rests.
 */
enum class FloatingPinState {
    Lift,
    Land,
}
