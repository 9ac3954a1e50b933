/*
 * Shows a payment method through its base view and, on request, returns a fresh PaymentMethodInfo
 * built from the stored one plus the dynamic input fields currently held by the view.
 */
package via.rider.components.payment

import android.content.Context
import via.rider.frontend.entity.payment.PaymentMethodInfo
import via.rider.infra.logging.ViaLogger

/**
 * This is a implement of [PaymentMethodBaseView].
 */
class PaymentMethodInfoView constructor(
    context: Context?,
    paymentMethodInfo: PaymentMethodInfo?
) : PaymentMethodBaseView(context, paymentMethodInfo) {

    private val logger = ViaLogger.getLogger(PaymentMethodInfoView::class.java)

    /**
     * Copies the stored info field by field into a new object instead of changing it, then
     * attaches this view's current dynamicInputFields to the copy and logs it before returning.
     */
    override fun getUpdatedPaymentMethodInfo(): PaymentMethodInfo? {
        paymentMethodInfo?.run {
            return PaymentMethodInfo(
                paymentMethodType,
                name,
                purchaseLink,
                purchaseLinkText,
                isSupportRedeem,
                promoCodeFieldPlaceholder,
                isGenericPaymentMethod,
                isGenericNativePaymentMethod,
                paymentProviderString,
                isZipRequired,
                paymentProviderString,
                serverPaymentMethodType,
                dynamicFields,
                null,
                null,
                isBlockTicketPurchase,
                configId,
                acquisitionSource
            ).apply {
                this.dynamicInputFields = this@PaymentMethodInfoView.dynamicInputFields
            }.also {
                logger.warning("getUpdatedPaymentMethodInfo()::updatedPaymentMethodInfo$it")
            }
        }
        // Reached only when paymentMethodInfo is null, because the run block returns from the
        // method otherwise, so the result here is always null.
        logger.warning("getUpdatedPaymentMethodInfo()::paymentMethodInfo is null")
        return paymentMethodInfo
    }
}
