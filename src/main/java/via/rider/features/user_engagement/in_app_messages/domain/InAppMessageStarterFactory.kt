/*
 * Factory that always returns the Braze lifecycle-based starter for the given application.
 */
package via.rider.features.user_engagement.in_app_messages.domain

import via.rider.RiderApplication

object InAppMessageStarterFactory {
    fun createStarter(application: RiderApplication): InAppMessageStarter {
        return InAppMessageLifecycleStarter(application)
    }
}
