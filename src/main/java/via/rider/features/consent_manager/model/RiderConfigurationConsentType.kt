package via.rider.features.consent_manager.model

import java.io.Serializable

/**
 * The consent types the rider configuration offers, in configuration order.
 */
class RiderConfigurationConsentType(
    val riderConfigurationConsentType: List<RiderConfigurationConsentObject>
) : Serializable {

    /**
     * Keys of the consent choices a screen hands back (consent type to granted).
     */
    enum class RiderConfigurationConsentTypeEnum {
        ESSENTIAL_TRACKING,
        ANALYTICS_TRACKING,
        MARKETING_TRACKING
    }
}
