package via.rider.statemachine

/**
 * How a view bound to a state shows: plainly visible, or animated in, out (keeping its space) or
 * away (giving up its space).
 */
enum class AnimatedVisibility {
    VISIBLE,
    ANIMATE_VISIBLE,
    ANIMATE_INVISIBLE,
    ANIMATE_GONE
}
