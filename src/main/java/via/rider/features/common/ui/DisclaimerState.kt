/*
 * Two-valued marker for whether a disclaimer is hidden or shown.
 */
package via.rider.features.common.ui

sealed class DisclaimerState {
    object Hidden : DisclaimerState()
    object Shown : DisclaimerState()
}
