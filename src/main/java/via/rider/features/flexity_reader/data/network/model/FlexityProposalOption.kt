package via.rider.features.flexity_reader.data.network.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A proposal option of the settings; external options point at a provider (for example a
 * deep link into another app), whose terms the rider may have to accept first.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FlexityProposalOption(
  @param:JsonProperty("id") val id: String?,
  @param:JsonProperty("type") val type: String?,
  @param:JsonProperty("url") val url: String?,
  @param:JsonProperty("product_type") val productType: ProductType?,
  @param:JsonProperty("external_provider") val externalProvider: FlexityExternalProvider = FlexityExternalProvider(),
  @param:JsonProperty("additional_consent_required") val additionalConsentRequired: AdditionalConsentRequired? = null,
  @param:JsonProperty("terms_and_conditions_url") val termsAndConditionsUrl: String? = null,
)

@JsonIgnoreProperties(ignoreUnknown = true)
data class FlexityExternalProvider(
  @param:JsonProperty("provider_type") val providerType: ExternalProviderType? = null,
  @param:JsonProperty("data") val data: ExternalProviderData? = null,
)
