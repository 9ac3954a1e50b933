package via.rider.features.common.ui

/**
 * A side of a box, for borders drawn on some sides only.
 */
enum class Side {
    TOP,
    BOTTOM,
    LEFT,
    RIGHT,
}
