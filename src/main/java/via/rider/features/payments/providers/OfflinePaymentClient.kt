/*
 * Marks cash, voucher and OPAL_PAY as offline payment methods: none of them needs a payment flow,
 * and all are reported under the VIA_PAYMENT_CLIENT provider type.
 */
package via.rider.features.payments.providers

import androidx.fragment.app.FragmentActivity
import via.rider.frontend.entity.payment.PaymentMethodInfo
import via.rider.frontend.entity.payment.PaymentMethodType
import via.rider.frontend.entity.payment.PaymentProviderType
import via.rider.util.ProfileUtils

class OfflinePaymentClient : PaymentClient {

    private val offlineMethodTypes = listOf(
        PaymentMethodType.CASH,
        PaymentMethodType.VOUCHER,
        PaymentMethodType.OPAL_PAY
    )

    fun getOfflineMethodTypes() = offlineMethodTypes

    override fun getPaymentFlowType(paymentMethodType: PaymentMethodType?): PaymentFlowType = PaymentFlowType.NONE

    /**
     * Returns false for a null or non-offline type before ProfileUtils is consulted; the activity
     * and method info play no part in the answer.
     */
    override suspend fun isAvailable(
        activity: FragmentActivity,
        paymentMethodType: PaymentMethodType?,
        paymentMethodInfo: PaymentMethodInfo
    ): Boolean = paymentMethodType != null && paymentMethodType in offlineMethodTypes &&
        !ProfileUtils.isPaymentMethodDisabled(paymentMethodType)

    override fun getProviderType() = PaymentProviderType.VIA_PAYMENT_CLIENT
}
