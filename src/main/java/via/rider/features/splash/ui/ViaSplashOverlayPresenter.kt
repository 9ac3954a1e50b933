package via.rider.features.splash.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.delay
import via.rider.features.splash.ui.legacy.LegacySplashFragment
import via.rider.features.splash.usecase.SplashV2EnabledUseCase
import via.rider.infra.logging.ViaLogger
import warwick.uni.R

/**
 * Handles presentation logic for splash screen overlays.
 */
class ViaSplashOverlayPresenter(
    private val shouldUseSplashV2UseCase: SplashV2EnabledUseCase
) {

    private var splashContainer: View? = null
    /**
     * Blocks a second show until animateAndHide resets it.
     */
    private var isShowing: Boolean = false

    /**
     * Shows the splash overlay using the splash screen implementation
     * chosen by [SplashV2EnabledUseCase].
     */
    fun showSplashOverlay(fragmentManager: FragmentManager, splashContainer: View) {
        // Prevent duplicate shows
        if (isShowing) {
            logger.debug("Splash overlay already showing, skipping duplicate call")
            return
        }

        isShowing = true
        // Kept so animateAndHide can hide the same container later.
        this.splashContainer = splashContainer

        logger.debug("Showing splash overlay, useNewSplash=${shouldUseSplashV2UseCase.isSplashV2Enabled()}")

        splashContainer.visibility = View.VISIBLE

        val splashFragment = createSplashFragment()

        // Allowing state loss lets the show proceed after the activity has saved its state, but
        // the transaction may then be lost on restore.
        fragmentManager.beginTransaction()
            .replace(R.id.splashOverlayContainer, splashFragment, "map_activity_splash_fragment")
            .commitAllowingStateLoss()
    }

    /**
     * Animates the splash overlay exit if using the new splash screen,
     * then hides the splash overlay and removes the fragment.
     */
    suspend fun animateAndHide(fragmentManager: FragmentManager) {
        logger.debug("Animating splash overlay exit, useNewSplash=${shouldUseSplashV2UseCase.isSplashV2Enabled()}")

        // Only animate exit for new splash screen
        if (shouldUseSplashV2UseCase.isSplashV2Enabled()) {
            // The cast yields null if the tagged fragment is missing or is not a
            // GetStartedFragment. In that case no exit animation runs, but the delay still
            // applies.
            val fragment = fragmentManager.findFragmentByTag("map_activity_splash_fragment") as? GetStartedFragment
            fragment?.animateExit()

            // wait for the exit animation before hiding and removing the fragment
            delay(350L)
        }

        logger.debug("Hiding splash overlay")

        // Null if showSplashOverlay was never called. The fragment removal below still runs.
        splashContainer?.visibility = View.GONE

        fragmentManager.findFragmentByTag("map_activity_splash_fragment")?.let { fragment ->
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }

        isShowing = false
    }

    /**
     * Creates the splash fragment chosen by [SplashV2EnabledUseCase].
     */
    private fun createSplashFragment(): Fragment {
        // The flag is read again here and in animateAndHide. If it changes between calls, the
        // shown fragment and the exit path can differ.
        return if (shouldUseSplashV2UseCase.isSplashV2Enabled()) {
            GetStartedFragment()
        } else {
            LegacySplashFragment()
        }
    }

    companion object {

        private val logger: ViaLogger = ViaLogger.getLogger(ViaSplashOverlayPresenter::class.java)
    }
}
