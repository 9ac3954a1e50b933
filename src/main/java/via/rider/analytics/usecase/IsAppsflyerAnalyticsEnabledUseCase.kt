/*
 * Emits whether Appsflyer tracking may run by combining the rider's analytics-consent flow with
 * the app-level Appsflyer switch.
 */
package via.rider.analytics.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import via.rider.repository.RiderConsentStatusRepository

class IsAppsflyerAnalyticsEnabledUseCase(
    private val isAppsflyerEnabledUseCase: IsAppsflyerEnabledUseCase,
    private val riderConsentStatusRepository: RiderConsentStatusRepository
) {
    fun observeIsEnabled(): Flow<Boolean> {
        // isEnabled is read only when consent is true and only when consent emits. Repeats are
        // dropped, so true, true, false yields true, false.
        return riderConsentStatusRepository.analyticsTrackingEnabledFlow.map { analyticsTrackingEnabled ->
            analyticsTrackingEnabled && isAppsflyerEnabledUseCase.isEnabled()
        }.distinctUntilChanged()
    }
}
