/*
 * Wraps the app-wide Appsflyer switch held by AppManagers.
 */
package via.rider.analytics.usecase

import via.rider.managers.AppManagers

class IsAppsflyerEnabledUseCase {

    fun isEnabled(): Boolean {
        return AppManagers.isAppsflyerEnabled()
    }
}
