package via.rider.model

/**
 * How the home screen's origin was set when it was not chosen by the rider; reported like any other
 * search entry point.
 */
sealed class OriginApplyMode(analyticsName: String) : SearchEntryPoint(analyticsName) {
    /** The current location was applied because the rider had not chosen an origin yet. */
    data object Fallback : OriginApplyMode("origin_fallback")
}
