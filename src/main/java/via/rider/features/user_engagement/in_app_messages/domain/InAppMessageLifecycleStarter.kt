/*
 * Starts Braze in-app messages by registering a BrazeActivityLifecycleCallbackListener on the
 * application. The listener is given the activities it should skip, logged once registered.
 */
package via.rider.features.user_engagement.in_app_messages.domain

import com.braze.BrazeActivityLifecycleCallbackListener
import via.rider.RiderApplication
import via.rider.activities.RiderActivity
import via.rider.features.splash.ui.GetStartedActivity
import via.rider.infra.logging.ViaLogger

/**
 * Implementation that uses Braze's BrazeActivityLifecycleCallbackListener.
 */
open class InAppMessageLifecycleStarter(
    private val application: RiderApplication
) : InAppMessageStarter {

    companion object {
        private val logger = ViaLogger.getLogger(InAppMessageStarter::class.java)
    }

    /**
     * Activities excluded from in-app message handling; GetStartedActivity is the only one.
     */
    private val blockedActivities: Set<Class<out RiderActivity>> = setOf(GetStartedActivity::class.java)

    override operator fun invoke() {
        // Each call adds another listener, so calling this more than once registers duplicates.
        registerLifecycleCallbacks(blockedActivities)
    }

    /**
     * Protected in an open class, so a subclass can register with its own set of blocked
     * activities.
     */
    protected fun registerLifecycleCallbacks(blockedActivity: Set<Class<out RiderActivity>>) {
        val brazeActivityCallbacks = BrazeActivityLifecycleCallbackListener(blockedActivity)
        application.registerActivityLifecycleCallbacks(brazeActivityCallbacks)
        logger.info("In-app messages lifecycle callbacks registered")
    }
}
