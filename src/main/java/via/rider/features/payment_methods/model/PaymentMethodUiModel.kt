/*
 * Holds what the UI needs to draw one payment method: an optional icon, a text label and the chip
 * icon's sizing.
 */
package via.rider.features.payment_methods.model

import com.pelvevan.design_system.atom.IconSource

data class PaymentMethodUiModel(
    val typeIcon: IconSource<*>? = null,
    val label: String?,
    val proposalPaymentChipIconModel: ProposalPaymentChipIconModel = ProposalPaymentChipIconModel(),
) {
    enum class PaymentMethodIconSize {
        Large,
        Small,
    }
}
