/*
 * A closed set of splash phases, where only the complete phase carries the exit point produced by
 * loading.
 */
package via.rider.features.splash.ui

sealed class SplashState {
    data object SplashStateRequestingPermissions : SplashState()
    data object SplashStateInProgress : SplashState()
    data class SplashStateComplete(val exitPoint: SplashExitPoint) : SplashState()
    data object SplashStateInitial : SplashState()
}
