/*
 * Keeps an AnalyticsManager's user attributes current from several sources. applyAllAttributes
 * launches coroutines in the injected scope and also runs one synchronous pass. The city, account
 * and external attribute flows are collected for as long as the scope stays active, and each
 * emission is passed to applyUserAttributes. City and account maps are re-sent only when they
 * differ from the previous map. Device, tenant, accessibility and install identifiers are applied
 * once, and the last known location is sent once after a fixed delay.
 */
package via.rider.analytics.usecase

import android.content.Context
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import via.analytics.tracker.appsflyer.provider.AppsflyerUidProvider
import via.analytics.tracker.base.AnalyticsManager
import via.analytics.tracker.event.AnalyticsBooleanType
import via.analytics.tracker.event.BooleanFormatter
import via.rider.account.data_manager.AccountData
import via.rider.account.data_manager.AccountDataManager
import via.rider.activities.RiderActivity
import via.rider.features.authentication.domain.RiderIdResolver
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.features.city.CityManager
import via.rider.features.common.usecase.GetCrossPlatformAppIdUseCase
import via.rider.features.tenant.TenantIdProvider
import via.rider.features.user_engagement.core.AnalyticsUserIdentifierProvider
import via.rider.frontend.entity.location.CityInfo
import via.rider.frontend.entity.rider.RiderAccount
import via.rider.infra.utils.AccessibilityUtils
import via.rider.util.ClientUtil
import via.rider.util.ProfileUtils

/**
 * Use case to apply user attributes to analytics manager
 */
class ApplyAnalyticsUserAttributesUseCase(
    private val context: Context,
    private val accountManager: AccountDataManager,
    private val getUserIdUseCase: RiderIdResolver,
    private val cityManager: CityManager,
    private val tenantRepository: TenantIdProvider,
    private val isAppsflyerEnabledUseCase: IsAppsflyerEnabledUseCase,
    private val getAnalyticsUserIdentifierUseCase: AnalyticsUserIdentifierProvider,
    private val isUserJwtAuthenticatedUseCase: JwtSessionChecker,
    private val injectExternalUserAttributes: AnalyticsPropertiesProvider,
    private val getCrossPlatformAppIdUseCase: GetCrossPlatformAppIdUseCase,
    private val scope: CoroutineScope,
) {

    /**
     * The running city map lives inside the coroutine, so each emission can reuse the last
     * positive city id even when the current city is missing.
     */
    private fun invalidateAttributesCityData(analyticsManager: AnalyticsManager) {
        scope.launch {
            var lastCityAttributes: Map<String, Any> = HashMap()
            cityManager.getCityInfoFlow()
                .map {
                    // Storing the result here makes it the input for the next emission, which is
                    // what lets last_valid_city_id survive null cities.
                    lastCityAttributes = buildCityAttributes(it, lastCityAttributes)
                    lastCityAttributes
                }
                .distinctUntilChanged()
                .collect { analyticsManager.applyUserAttributes(it) }
        }
    }

    /**
     * Rebuilds the whole user map on each account emission, so ProfileUtils and the id providers
     * are re-read each time the account changes.
     */
    private fun invalidateAttributesUserData(analyticsManager: AnalyticsManager) {
        scope.launch {
            accountManager.getDataFlow()
                .map {
                    buildUserAttributes(it)
                }
                .distinctUntilChanged()
                .collect(analyticsManager::applyUserAttributes)
        }
    }

    /**
     * Emissions are forwarded as they arrive, with no deduplication here.
     */
    private fun invalidateExternalUserAttributes(analyticsManager: AnalyticsManager) {
        scope.launch {
            injectExternalUserAttributes.invoke().collect(analyticsManager::applyUserAttributes)
        }
    }

    /**
     * Sends the location once, after the delay from getDelayMillis. Later location changes are not
     * reported by this method.
     */
    private fun invalidateAttributesLocationData(analyticsManager: AnalyticsManager) {
        scope.launch {
            delay(getDelayMillis())
            val lastLocation = RiderActivity.getLastLocation()
            analyticsManager.applyUserAttributes(
                mapOf(
                    "current_lat" to lastLocation.lat,
                    "current_lng" to lastLocation.lng
                )
            )
        }
    }

    /**
     * All values are read once, at call time, so later changes to font scale or accessibility are
     * not re-sent.
     */
    private fun applyGeneralAttributes(analyticsManager: AnalyticsManager) {

        val crossPlatformAppId = getCrossPlatformAppIdUseCase.getCrossPlatformAppId()
        val fontScale: Float? = context.resources?.configuration?.fontScale
        val isVoiceOverEnabled: Boolean = AccessibilityUtils.isVoiceOverEnabled(context)

        // The Appsflyer uid is only looked up when the feature is enabled. Otherwise the
        // appsflyer_uid key is left out.
        val appsflyerUid: String? = if (isAppsflyerEnabledUseCase.isEnabled())
            AppsflyerUidProvider(context).getAppsflyerUid() else
            null

        // The device id goes through setSuperAttributes, not applyUserAttributes.
        analyticsManager.setSuperAttributes(
            mapOf("DEVICEID" to ClientUtil.getDeviceId(context))
        )
        analyticsManager.applyUserAttributes(buildMap {
            put("tenant", tenantRepository.getTenantId())
            put("is_voiceover_on", isVoiceOverEnabled)
            // Null optional values are omitted rather than stored as null, since the map holds
            // only non-null Any values.
            fontScale?.let { this["font_scale"] = it }
            appsflyerUid?.let { this["appsflyer_uid"] = it }
            crossPlatformAppId?.let { this["cross_platform_app_id"] = it }
        })
    }

    /**
     * Example: city 12 gives {city_id=12, last_valid_city_id=12}. A following null city gives
     * {city_id=Long.MIN_VALUE, last_valid_city_id=12}. Before any positive id is seen,
     * last_valid_city_id is absent.
     */
    private fun buildCityAttributes(cityInfo: CityInfo?, lastCityAttributes: Map<String, Any>): HashMap<String, Any> {
        val currentCityId = cityInfo?.cityId ?: Long.MIN_VALUE

        // Ids of zero or below count as invalid, which includes the Long.MIN_VALUE used for a null
        // city.
        val lastValidCityId = (if (currentCityId > 0L) currentCityId else null)
            ?: lastCityAttributes["last_valid_city_id"] as? Long

        return hashMapOf<String, Any>(
            "city_id" to currentCityId,
        ).apply {
            lastValidCityId?.let { this["last_valid_city_id"] = it }
        }
    }

    private fun buildUserAttributes(
        accountData: AccountData,
    ): Map<String, Any> {
        val riderAccount: RiderAccount? = accountData.value?.riderAccount
        // With no payment method, this is the literal text "null". A missing persona gives an
        // empty profile_type.
        val defaultPmType: String =
            ProfileUtils.getPaymentMethodDetails()
                ?.paymentMethod?.serverName ?: "null"
        val profileType: String =
            ProfileUtils.getPersonaInfo()?.personaType?.name ?: ""
        val userHaveVia: Boolean = (riderAccount?.activeSubscription != null)
        val riderId = getUserIdUseCase.resolveRiderId()
        val customerId = getAnalyticsUserIdentifierUseCase
            .createUserIdentifier()?.customerId

        return buildMap<String, Any> {
            put("default_pm_type", defaultPmType)
            put("profile_type", profileType)
            // The subscription flag is formatted with the YN boolean type. is_jwt_authenticated
            // below is sent as the text "true" or "false".
            put("active_viapass",BooleanFormatter.format(userHaveVia, AnalyticsBooleanType.YN))
            put("is_jwt_authenticated", isUserJwtAuthenticatedUseCase.hasToken().toString())

            riderAccount?.riderProfile?.let { riderProfile ->
                put("first_name", riderProfile.name.firstName)
                put("last_name", riderProfile.name.lastName)

                // Add phone if available
                riderProfile.contact?.phoneDetails?.e164Format?.let {
                    put("phone", it)
                }
                riderProfile.contact?.email?.let {
                    // Empty emails are skipped. Phone has no such check beyond being non-null.
                    if (it.isNotEmpty())
                        put("email", it)
                }
            }
            riderAccount?.activeSubscription?.title?.let {
                put("active_viapass_name", it)
            }
            riderId?.let { put("rider_id",it) }
            // The same customer id is written under two keys.
            customerId?.let {
                put("customer_id", it)
                put("\$braze_external_id", it)
            }
        }
    }

    /**
     * Each launch returns without waiting, so this method returns after the synchronous general
     * pass. Calling it again starts another set of collectors alongside any that are still
     * running.
     */
    fun applyAllAttributes(analyticsManager: AnalyticsManager) {
        invalidateAttributesCityData(analyticsManager)
        invalidateAttributesUserData(analyticsManager)
        applyGeneralAttributes(analyticsManager)
        invalidateAttributesLocationData(analyticsManager)
        invalidateExternalUserAttributes(analyticsManager)
    }

    companion object{
        /**
         * Five seconds, or 5000 ms.
         */
        private val LOCATION_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(5)
        fun getDelayMillis() = LOCATION_DELAY_MILLIS
    }
}
