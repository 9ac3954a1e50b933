/*
 * True only for a completed splash whose exit point is a ready exit point that reports ready.
 */
package via.rider.features.splash.ui

fun SplashState.hasReadyExit(): Boolean {
    return this is SplashState.SplashStateComplete &&
        exitPoint is SplashExitPoint.ReadyExitPoint &&
        exitPoint.isReady()
}
