package via.rider.model.viewModel.agreements

import androidx.lifecycle.ViewModel
import via.rider.frontend.entity.rider.configurations.AgreementDetailsUiData
import via.rider.repository.LocalRiderConfigurationRepositoryEntrypoint

/**
 * The legal agreements of the sign-up form, from the rider configuration, with the rider's
 * checkbox state. Required agreements that are not checked block the sign-up.
 */
class AgreementsViewModel : ViewModel() {

    val agreements: List<AgreementDetailsUiData> by lazy {
        val configured = runCatching {
            LocalRiderConfigurationRepositoryEntrypoint.get().riderConfiguration?.agreementsConfigurations?.agreements
        }.getOrNull()
        configured.orEmpty().filterNotNull().map { AgreementDetailsUiData(it) }
    }

    fun hasAgreements(): Boolean = agreements.isNotEmpty()

    fun setAgreementChecked(agreement: AgreementDetailsUiData, isChecked: Boolean) {
        agreement.isChecked = isChecked
    }

    /** The ids of the checked agreements, as the sign-up requests send them. */
    val acceptedAgreements: List<String>
        get() = agreements.filter { it.isChecked }.mapNotNull { it.agreementDetails?.id }

    /** Required agreements (required unless the server says otherwise) that are not checked. */
    val missingAgreements: List<AgreementDetailsUiData>
        get() = agreements.filter { !it.isChecked && it.agreementDetails?.required != false }

    /** The titles of the missing agreements for the dialog; empty when they have none. */
    val missingAgreementsMessage: String
        get() = missingAgreements.mapNotNull { it.agreementDetails?.title }.joinToString(", ")

    /** The ids of the missing agreements for analytics. */
    val missingAgreementsInfo: String
        get() = missingAgreements.mapNotNull { it.agreementDetails?.id }.joinToString(",")
}
