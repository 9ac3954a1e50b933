package via.rider.features.flexity_reader.data.network.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import via.rider.frontend.entity.rider.services.FlexityServiceEntity

/**
 * The "settings" block of the Flexity Reader rider settings: locale values, login and force-update
 * versions, the tenant's services and its proposal options.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FlexityReaderLocaleConfig(
  @param:JsonProperty("country_code") val countryCode: String? = null,
  @param:JsonProperty("currency_code") val currencyCode: String? = null,
  @param:JsonProperty("is_login_enabled") val isLoginEnabled: Boolean? = null,
  @param:JsonProperty("required_version") val requiredVersion: String? = null,
  @param:JsonProperty("recommended_version") val recommendedVersion: String? = null,
  @param:JsonProperty("services") val services: List<FlexityServiceEntity>? = null,
  @param:JsonProperty("proposal_options") val proposalOptions: List<FlexityProposalOption>? = null,
)

