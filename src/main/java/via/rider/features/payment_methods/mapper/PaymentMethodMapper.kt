/*
 * Builds the UI model of a payment chip from one stored payment method. The logo and label come
 * from the method's type and card digits, and the icon sizing comes from the size the caller asks
 * for.
 */
package via.rider.features.payment_methods.mapper

import android.content.res.Resources
import com.pelvevan.design_system.atom.IconSource
import via.rider.features.payment_methods.model.PaymentMethodUiModel
import via.rider.features.payment_methods.model.ProposalPaymentChipIconModel
import via.rider.frontend.entity.payment.PaymentMethodDetails

/**
 * Turns a stored payment method into what the payment chip shows: the method's logo and its name,
 * followed by the card's last four digits when there are any ("Credit Card •••• 1234").
 */
class PaymentMethodMapper(
    private val resources: Resources,
) {
    fun map(
        paymentMethodDetails: PaymentMethodDetails,
        iconSize: PaymentMethodUiModel.PaymentMethodIconSize,
    ): PaymentMethodUiModel {
        // May be null. Then there is no logo, and the label falls back to the digits alone.
        val type = paymentMethodDetails.paymentMethod
        // paymentMethodName is used as a string resource id.
        val name = type?.let { resources.getString(it.paymentMethodName) }
        // Blank or missing digits count as absent, so a value of "   " never yields a trailing
        // "•••• ".
        val lastFour = paymentMethodDetails.viewableCardDetails?.lastFourDigits?.takeIf { it.isNotBlank() }
        // A null type with digits "5678" gives "•••• 5678". A type with no digits gives just its
        // name. Neither gives a null label.
        val label =
            when {
                name != null && lastFour != null -> "$name •••• $lastFour"
                name != null -> name
                else -> lastFour?.let { "•••• $it" }
            }
        // Large drops the padding and uses the large size constant. Small keeps the model's
        // defaults.
        val chipIconModel =
            when (iconSize) {
                PaymentMethodUiModel.PaymentMethodIconSize.Large ->
                    ProposalPaymentChipIconModel(
                        iconSizeDp = ProposalPaymentChipIconModel.LARGE_ICON_SIZE,
                        iconContentPadding = ProposalPaymentChipIconModel.NO_PADDING,
                    )
                PaymentMethodUiModel.PaymentMethodIconSize.Small -> ProposalPaymentChipIconModel()
            }
        return PaymentMethodUiModel(
            typeIcon = type?.let { IconSource.DrawableIcon(it.paymentMethodLogo) },
            label = label,
            proposalPaymentChipIconModel = chipIconModel,
        )
    }
}
