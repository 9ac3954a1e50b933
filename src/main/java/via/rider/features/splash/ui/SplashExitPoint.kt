package via.rider.features.splash.ui

import via.rider.model.ProposalDeeplink

/**
 * Where the splash flow leaves to once loading completes. Only a ReadyExitPoint can report ready.
 */
sealed class SplashExitPoint {

    /**
     * Loading finished; ready when the data the next screen needs (config, toggles, city) loaded.
     */
    data class ReadyExitPoint(
        private val isDataReady: Boolean,
        val proposalDeeplink: ProposalDeeplink? = null,
    ) : SplashExitPoint() {
        fun isReady(): Boolean = isDataReady
    }

    /**
     * A required step failed; the user stays on the splash / get-started screen.
     */
    data class ErrorExitPoint(val failedSteps: List<String>) : SplashExitPoint()
}
