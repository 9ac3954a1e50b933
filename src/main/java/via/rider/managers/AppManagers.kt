package via.rider.managers

import android.app.ActivityManager
import android.content.Context
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.gms.maps.model.LatLng
import java.util.Locale
import via.rider.RiderApplication
import via.rider.configurations.Country
import via.rider.configurations.Features
import via.rider.configurations.Frameworks
import via.rider.configurations.PlatformConfigurations
import via.rider.frontend.entity.google.Location
import via.rider.infra.logging.ViaLogger
import via.rider.util.JsonUtils

/**
 * Holds the platform configuration of this app build (the JSON in the string resource
 * [PLATFORM_CONFIGURATIONS_RESOURCE]) and answers the app-wide questions that depend on it. The
 * configuration is read once, on first use; with no resource, or one that does not parse, every
 * answer falls back to its default.
 */
class AppManagers private constructor() {

    @Volatile
    private var loaded = false

    @Volatile
    private var configurations: PlatformConfigurations? = null

    /**
     * The platform configuration, read on first call. Null when the app has none.
     */
    fun getPlatformConfigurations(): PlatformConfigurations? {
        if (!loaded) {
            synchronized(this) {
                if (!loaded) {
                    configurations = readConfigurations()
                    loaded = true
                    applyToggles(configurations?.features)
                }
            }
        }
        return configurations
    }

    /**
     * Replaces the configuration (e.g. after a remote update or in tests) and resets the toggles
     * that follow it.
     */
    fun setPlatformConfigurations(platformConfigurations: PlatformConfigurations?) {
        synchronized(this) {
            configurations = platformConfigurations
            loaded = true
            applyToggles(platformConfigurations?.features)
        }
    }

    private fun features(): Features? = getPlatformConfigurations()?.features

    private fun readConfigurations(): PlatformConfigurations? {
        return try {
            val context: Context = RiderApplication.getInstance() ?: return null
            val json = JsonUtils.getStringResource(context, PLATFORM_CONFIGURATIONS_RESOURCE)
            if (json.isNullOrBlank()) null else MAPPER.readValue(json, PlatformConfigurations::class.java)
        } catch (e: Exception) {
            LOGGER.warning("Platform configurations could not be read", e)
            null
        }
    }

    private fun applyToggles(features: Features?) {
        FeatureToggles.kioskMode.setEnabled(features?.kioskMode?.isEnabled == true)
        FeatureToggles.addressDecoration.setEnabled(features?.addressConfiguration?.isAddressDecoration == true)
    }

    /**
     * The highest zoom the map may reach: map_zoom_limit from the location manager settings, or
     * [DEFAULT_MAX_ZOOM_LEVEL].
     */
    fun getMaxZoomLevel(): Float {
        return features()?.locationManager?.mapZoomLimit?.toFloat() ?: DEFAULT_MAX_ZOOM_LEVEL
    }

    /**
     * The location the map starts at before the rider's own is known; (0, 0) when none is
     * configured.
     */
    fun getDefaultLocation(): LatLng {
        val location: Location? = features()?.locationManager?.defaultLocation
        return LatLng(location?.lat ?: 0.0, location?.lng ?: 0.0)
    }

    /**
     * Tracking is off for kiosk devices, which many riders share.
     */
    fun isTrackingAllowed(): Boolean = !isKioskMode()

    fun isFrameworkEnabled(framework: Frameworks): Boolean {
        return features()?.frameworks?.contains(framework) == true
    }

    /**
     * The country of this build: the configured one, else the device locale's.
     */
    class CountryManager internal constructor(private val owner: () -> AppManagers) {
        fun get(): Country {
            owner().features()?.locationManager?.country?.let { return it }
            val locale = Locale.getDefault()
            return Country(locale.displayCountry, locale.country, null, 0)
        }
    }

    /**
     * Sign-up and account form settings.
     */
    class AccountSettings internal constructor(private val owner: () -> AppManagers) {
        private fun signUp() = owner().features()?.signUp

        fun isEmailPasswordDisabled(): Boolean =
            signUp()?.isEmailPasswordDisabled == true || owner().features()?.login?.isEmailPasswordDisabled == true

        fun isEmailSubscriptionEnabled(): Boolean = signUp()?.isEmailSubscriptionEnabled == true

        fun isEmailOptOut(): Boolean = signUp()?.isEmailOptOut == true

        fun isSubscribeEmailCheckedByDefault(): Boolean = signUp()?.isSubscribeEmailCheckedByDefault == true
    }

    /**
     * Third-party frameworks switched on in the configuration.
     */
    class FeatureFlags internal constructor(private val owner: () -> AppManagers) {
        fun isRadarEnabled(): Boolean = owner().isFrameworkEnabled(Frameworks.RADAR)
        fun isAppsflyerEnabled(): Boolean = owner().isFrameworkEnabled(Frameworks.APPSFLYER)
        fun isLokaliseEnabled(): Boolean = owner().isFrameworkEnabled(Frameworks.LOKALISE)
        fun isBranchEnabled(): Boolean = owner().isFrameworkEnabled(Frameworks.BRANCH)
        fun isMparticleEnabled(): Boolean = owner().isFrameworkEnabled(Frameworks.MPARTICLE)
    }

    /**
     * A switch whose answer is worked out on each call.
     */
    class Flag internal constructor(private val check: () -> Boolean) {
        fun isEnabled(): Boolean = check()
    }

    companion object {
        private val LOGGER = ViaLogger.getLogger(AppManagers::class.java)
        private val MAPPER: ObjectMapper = ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

        const val PLATFORM_CONFIGURATIONS_RESOURCE = "platform_configurations"
        const val DEFAULT_MAX_ZOOM_LEVEL = 21f

        @JvmField
        val INSTANCE: AppManagers = AppManagers()

        @JvmField
        val instance: AppManagers = INSTANCE

        @JvmField
        val countryManager = CountryManager { INSTANCE }

        @JvmField
        val accountSettings = AccountSettings { INSTANCE }

        @JvmField
        val featureFlags = FeatureFlags { INSTANCE }

        /**
         * True while an automated UI exerciser (monkey) drives the app.
         */
        @JvmField
        val monkeyMode = Flag { ActivityManager.isUserAMonkey() }

        /**
         * Keyboard show/hide events are tracked on the forms.
         */
        @JvmField
        val keyboardTracking = Flag { INSTANCE.features()?.setPickupDropoff?.isKeyboardTracking == true }

        /**
         * A new business profile is completed on the payment method screen rather than created at
         * once.
         */
        @JvmField
        val ProfileFlagCheck = Flag { INSTANCE.features()?.profile?.isBusinessProfileFlowEnabled == true }

        @JvmStatic
        fun isKioskMode(): Boolean = INSTANCE.features()?.kioskMode?.isEnabled == true

        @JvmStatic
        fun isLokaliseEnabled(): Boolean = featureFlags.isLokaliseEnabled()

        @JvmStatic
        fun isAppsflyerEnabled(): Boolean = featureFlags.isAppsflyerEnabled()
    }
}
