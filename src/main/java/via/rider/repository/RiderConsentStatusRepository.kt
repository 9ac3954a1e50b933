/*
 * Decides whether analytics and marketing tracking are allowed by combining the app-wide tracking
 * switch, the consent map on account data and a locally stored analytics fallback. The flow
 * follows account data and emits only when the analytics answer changes, while the synchronous
 * methods read the current account data.
 */
package via.rider.repository

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import via.rider.account.data_manager.AccountDataManager
import via.rider.frontend.entity.rider.RiderConsentStatus
import via.rider.infra.logging.ViaLogger
import via.rider.infra.repository.BaseRepository
import via.rider.managers.AppManagers

class RiderConsentStatusRepository(
    context: Context,
    private val accountManager: AccountDataManager,
) : BaseRepository(context, RIDER_CONSENT_STATUS_REPOSITORY) {

    val logger: ViaLogger = ViaLogger.getLogger(RiderConsentStatusRepository::class.java)


    /**
     * Takes the consent map from each account data update and drops repeats, so an unrelated
     * account change does not recompute consent.
     */
    private val riderConsentMapFlow: Flow<Map<String, RiderConsentStatus>?> =
        accountManager.getDataFlow().map { it.value?.riderConsent }
            .distinctUntilChanged()


    val analyticsTrackingEnabledFlow = riderConsentMapFlow
        .map { riderConsentMap ->
            isAnalyticsTrackingEnabled(riderConsentMap)
        }
        .distinctUntilChanged()

    // Locally stored consent, used when the account has no consent map
    private val isAnalyticsEnabled: Boolean
        get() = getBoolean(RIDER_ANALYTICS_CONSENT_KEY, true)


    /**
     * Example: with tracking allowed, no consent map and the local flag never saved, the result is
     * true, because the stored default is true. If the app switch disallows tracking, the result
     * is false whatever the map says.
     */
    private fun isAnalyticsTrackingEnabled(riderConsentMap: Map<String, RiderConsentStatus>?): Boolean {
        if (!AppManagers.instance.isTrackingAllowed()) return false
        return riderConsentMap?.isAnalyticsTrackingEnabled() ?: isAnalyticsEnabled
    }


    private fun getRiderConsent(): Map<String, RiderConsentStatus>? =
        accountManager.getData().value?.riderConsent

    fun isAnalyticsTrackingEnabled(): Boolean =
        isAnalyticsTrackingEnabled(getRiderConsent())

    /**
     * Unlike analytics, missing consent gives false here, and the app-wide switch is not
     * consulted.
     */
    fun isMarketingTrackingEnabled(): Boolean =
        getRiderConsent()?.isMarketingTrackingEnabled() ?: false

    fun saveIsAnalyticsEnabled(isEnabled: Boolean) {
        setBoolean(RIDER_ANALYTICS_CONSENT_KEY, isEnabled)
    }

    companion object {
        private const val RIDER_CONSENT_STATUS_REPOSITORY = "via.rider.repository.RIDER_CONSENT_STATUS_REPOSITORY"
        private const val RIDER_ANALYTICS_CONSENT_KEY = "RIDER_ANALYTICS_CONSENT_KEY"
    }
}
