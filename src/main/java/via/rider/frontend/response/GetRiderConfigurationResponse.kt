/*
 * Holds the rider configuration returned by the server. Jackson builds it through the creator
 * constructor, mapping each snake_case key to one read-only property and forwarding uuid to
 * BaseResponse. Most members pair a param annotation, used when reading, with a get annotation
 * that writes the same key. The nested configuration objects and maps are kept exactly as decoded,
 * with no checks or defaults applied here, so callers must handle each nullable member being
 * absent.
 */
package via.rider.frontend.response

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.frontend.entity.rider.configurations.AgreementsConfigurations
import via.rider.frontend.entity.rider.configurations.AppConfigurationMap
import via.rider.frontend.entity.rider.configurations.ConfigurationAnnouncements
import via.rider.frontend.entity.rider.configurations.ConfigurationConsentType
import via.rider.frontend.entity.rider.configurations.ContactSupportConfigurations
import via.rider.frontend.entity.rider.configurations.FlexityConfiguration
import via.rider.frontend.entity.rider.configurations.Integration
import via.rider.frontend.entity.rider.configurations.LoginConfigurations
import via.rider.frontend.entity.rider.configurations.PhoneVerificationConfigurations
import via.rider.frontend.entity.rider.configurations.RiderConfigurationLinks
import via.rider.frontend.entity.rider.configurations.SignUpConfigurations
import via.rider.frontend.entity.rider.dynamicmenu.MenuMetadata
import via.rider.frontend.response.account.PaymentProviderPublicConfigs
import via.rider.infra.frontend.response.BaseResponse

/**
 * integrations and stripeAccountId carry annotations without a use-site target, which Kotlin
 * applies only to the constructor parameter. Their keys therefore govern reading, while their
 * getters carry no explicit JSON name. showNextRides is a non-nullable Boolean, compiled to a JVM
 * primitive, so it can never hold null, unlike showSubServiceSelector. shouldSendTokenToRecaptcha
 * is deprecated for Kotlin callers only, and its JSON key still maps both ways.
 */
class GetRiderConfigurationResponse @JsonCreator constructor(
    @JsonProperty("uuid") uuid: String?,
    @param:JsonProperty("links") @get:JsonProperty("links") val links: RiderConfigurationLinks?,
    @JsonProperty("integrations") val integrations: Map<String, Integration>?,
    @param:JsonProperty("app_configurations") @get:JsonProperty("app_configurations") val appConfigurationMap: AppConfigurationMap?,
    @param:JsonProperty("menu_metadata") @get:JsonProperty("menu_metadata") val menuMetadata: MenuMetadata?,
    @param:JsonProperty("login_configurations") @get:JsonProperty("login_configurations") val loginConfigurations: LoginConfigurations?,
    @param:JsonProperty("show_next_rides") @get:JsonProperty("show_next_rides") val showNextRides: Boolean,
    @param:JsonProperty("signup_configurations") @get:JsonProperty("signup_configurations") val signUpConfigurations: SignUpConfigurations?,
    @param:JsonProperty("agreements_configuration") @get:JsonProperty("agreements_configuration") val agreementsConfigurations: AgreementsConfigurations?,
    @param:JsonProperty("phone_verification_configuration") @get:JsonProperty("phone_verification_configuration") val phoneVerificationConfigurations: PhoneVerificationConfigurations?,
    @param:JsonProperty("consent_types") @get:JsonProperty("consent_types") val consentTypes: List<ConfigurationConsentType>?,
    @param:JsonProperty("help_center_configuration") @get:JsonProperty("help_center_configuration") val contactSupportConfigurations: ContactSupportConfigurations?,
    @param:JsonProperty("announcements") @get:JsonProperty("announcements") val configurationAnnouncements: ConfigurationAnnouncements?,
    @param:JsonProperty("show_subservice_selector") @get:JsonProperty("show_subservice_selector") val showSubServiceSelector: Boolean?,
    @property:Deprecated("") @param:JsonProperty("should_send_token_to_recaptcha") @get:JsonProperty("should_send_token_to_recaptcha") val shouldSendTokenToRecaptcha: Boolean?,
    @param:JsonProperty("flexity_configurations") @get:JsonProperty("flexity_configurations") val flexityConfigurationsPerSubService: Map<String, FlexityConfiguration>?,
    @param:JsonProperty("payment_provider_public_configs") @get:JsonProperty("payment_provider_public_configs") val paymentProviderPublicConfigs: PaymentProviderPublicConfigs?,
    @param:JsonProperty("partner_name") @get:JsonProperty("partner_name") val partnerName: String?,
    @JsonProperty("stripe_account_id") val stripeAccountId: String?,
): BaseResponse(uuid)
