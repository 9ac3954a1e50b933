/*
 * Looks up one payment method's details by id in the rider account held by the account manager.
 */
package via.rider.features.payment_methods.usecase

import via.rider.account.data_manager.AccountDataManager
import via.rider.frontend.entity.payment.PaymentMethodDetails

class GetPaymentMethodByIdUseCase(
    private val accountManager: AccountDataManager,
) {
    fun getPaymentMethodById(paymentMethodId: Long): PaymentMethodDetails? {
        // Returns null when there is no snapshot, no details list, or no matching id; if ids
        // repeat, the first match is returned.
        return accountManager.getData().value?.riderAccount?.paymentMethodDetails?.firstOrNull { it.id == paymentMethodId }
    }
}
