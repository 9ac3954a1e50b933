/*
 * Publishes whether the app process as a whole is in the foreground as a StateFlow, driven by the
 * process-wide lifecycle from ProcessLifecycleOwner. Observation starts in the constructor, and
 * the flow reads false until the first onStart arrives. onStart sets the flag to true. onStop sets
 * it to false and then sends a background analytics event through the injected facade. The other
 * callbacks only run the default behaviour.
 */
package via.rider.background.manager

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import via.analytics.tracker.base.AnalyticsFacade
import via.rider.analytics.logs.app.NamedAnalyticsEvent
import via.rider.infra.logging.ViaLogger

class AppForegroundTracker(
    private val riderAnalyticsTracker: AnalyticsFacade
) {

    private val logger: ViaLogger =
        ViaLogger.getLogger(AppForegroundTracker::class.java)

    /**
     * Only the lifecycle observer writes this backing flow; callers see it read-only through
     * foregroundFlow.
     */
    private val _foregroundFlow = MutableStateFlow(false)
    val foregroundFlow: StateFlow<Boolean> = _foregroundFlow.asStateFlow()

    init {
        observeProcessLifecycle()
    }

    private fun observeProcessLifecycle() {
        // Lifecycle's addObserver must run on the main thread, so this class has to be constructed
        // there. If the process is already started, the observer is brought up to the current
        // state, so onStart fires at once and the flow catches up.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                logger.info("the app is in the foreground")
                _foregroundFlow.value = true
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
            }

            override fun onStop(owner: LifecycleOwner) {
                logger.info("the app is in the background")
                _foregroundFlow.value = false
                // This runs after the flag is cleared, so the event is sent once per
                // foreground-to-background transition.
                trackMovedToBackground()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
            }
        })
    }

    private fun trackMovedToBackground() {
        riderAnalyticsTracker.trackEvent(NamedAnalyticsEvent("moved_to_background"))
    }
}
