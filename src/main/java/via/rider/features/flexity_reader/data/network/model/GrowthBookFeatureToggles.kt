/*
 * Maps a JSON object of on/off switches to nullable Boolean fields, and Jackson builds it through
 * the annotated constructor. Each field is read only from the exact key string in its
 * @JsonProperty, so renaming a Kotlin property keeps the mapping, while editing a key changes
 * which entry is read. Null means the key held null or, under Jackson's default for missing
 * creator properties, was absent, so callers must pick their own fallback.
 */
package via.rider.features.flexity_reader.data.network.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Keys that share a prefix, like the two eng-52791 ones, still fill separate fields. Only
 * isImprovedPrebookingEnabled and isServiceZoneHomeScreenOptimizationEnabled default to null, so
 * Kotlin callers must pass every other argument explicitly.
 */
data class GrowthBookFeatureToggles @JsonCreator constructor(
    @JsonProperty("rand-4626:remove_booking_steps_flow_from_state_machine") val removeBookingFlowStepsFromStateMachine: Boolean?,
    @JsonProperty("eng-45782:rmv-deeplink-support") val hasDeepLinkSupportPortal: Boolean?,
    @JsonProperty("eng_43398_edit_passenger_count_in_wfr") val enablePassengersChangeInWfr: Boolean?,
    @JsonProperty("eng-45313:rider_app_live_activity") val isLiveActivityEnabled: Boolean?,
    @JsonProperty("eng-52621:force_update_rider_app") val isForceUpdateEnabled: Boolean?,
    @JsonProperty("eng-49684:enable_recurring_itr_android") val enableRecurringInIntegratedTransit: Boolean?,
    @JsonProperty("eng-51812:apply_recaptcha_filter_in_rider_app_and_webapp") val isRecaptchaEnabled: Boolean?,
    @JsonProperty("eng-52791:enable_3_legs_im_android") val isMultiLegsIntermodalEnabled: Boolean?,
    @JsonProperty("eng-52791:enable_im_late_android") val isImLateEnabled: Boolean?,
    @JsonProperty("eng-46311:enable_google_pay_android") val isGooglePayEnabled: Boolean?,
    @JsonProperty("eng-54792:enable_jwt_android_v3") val isJwtEnabled: Boolean?,
    @JsonProperty("eng-56139:use_jwt_token_exchange") val isJwtExchangeEnabled: Boolean?,
    @JsonProperty("eng-51778:upcoming_rides_banner_enabled") val upcomingRidesBannerEnabled: Boolean?,
    @JsonProperty("MOR-3100-show-a2p-compliance-android") val isA2pComplianceEnabled: Boolean?,
    @JsonProperty("eng-60372:location_categories_enabled") val locationCategoriesEnabled: Boolean?,
    @JsonProperty("eng-60372:show_location_categories_android") val locationCategoriesEnabledAndroid: Boolean?,
    @JsonProperty("eng-58216:improved-prebooking-enabled-android") val isImprovedPrebookingEnabled: Boolean? = null,
    @JsonProperty("eng-58912:rider_live_fixed_route_experience") val isLiveFixedRouteEnabled: Boolean?,
    @JsonProperty("eng-62448:service_zone_home_screen_optimization_android_enabled") val isServiceZoneHomeScreenOptimizationEnabled: Boolean? = null,
)
