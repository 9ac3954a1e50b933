package via.rider.features.flexity_reader.data.network.model

import androidx.compose.runtime.internal.StabilityInferred

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * isActive is non-null, but proposalAgreementId may be null and must be checked before use.
 */
@StabilityInferred(parameters = 1)
/**
 * [isActive] - A boolean indicating whether the user is required to give an additional consent\
 * [proposalAgreementId] - An id for the additional consent proposal
 */
data class AdditionalConsentRequired(@param:JsonProperty("is_active") val isActive: Boolean, @param:JsonProperty("proposal_agreement_id") val proposalAgreementId: String?)
