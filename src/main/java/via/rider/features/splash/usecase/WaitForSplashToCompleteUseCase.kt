package via.rider.features.splash.usecase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import via.rider.features.splash.ui.GetStartedActivity
import via.rider.features.splash.ui.SplashState
import via.rider.features.splash.ui.SplashViewModel
import via.rider.features.splash.ui.hasReadyExit
import via.rider.infra.logging.ViaLogger
import via.rider.util.login.LoginUtil

/**
 * Use case for waiting for splash to complete
 */
class WaitForSplashToCompleteUseCase {
    
    private val logger = ViaLogger.getLogger(WaitForSplashToCompleteUseCase::class.java)
    /**
     * The main dispatcher runs the callbacks on the UI thread, where the activity can be touched.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Handles splash flow: waits for data to be ready and opens login
     */
    operator fun invoke(
        activity: GetStartedActivity,
        splashViewModel: SplashViewModel,
        onLoadingLoginScreen: LoginUtil.LoginLoadingCallback,
        onDataReady: (GetStartedActivity) -> Unit
    ) {
        activity.lifecycleScope.launch {
            // Fast path: if the current state is already ready, the callback runs at once without
            // collecting. setLoading(false) is not called on this path.
            if (splashViewModel.state.value.hasReadyExit()) {
                logger.info("Data is already ready, opening login screen")
                onDataReady(activity)
            } else {
                // Only the first complete and ready state reaches the callback. take(1) then ends
                // the collection, so later emissions never call onDataReady again.
                logger.info("Data is not ready, Fetching again")
                // Wait for all necessary operations to complete before proceeding
                splashViewModel.state
                    .filter { it is SplashState.SplashStateComplete }
                    .filter { it.hasReadyExit() }  // Wait until data is ready
                    .take(1)  // Only take the first emission that meets the conditions
                    .collect { value ->
                        logger.info("Received SplashStateComplete with isDataReady: ${value.hasReadyExit()}")
                        if (value.hasReadyExit()) {
                            // The loading indicator is cleared before onDataReady hands off the
                            // activity.
                            onLoadingLoginScreen.setLoading(false)
                            onDataReady(activity)
                        }
                    }
            }
        }
    }
}
