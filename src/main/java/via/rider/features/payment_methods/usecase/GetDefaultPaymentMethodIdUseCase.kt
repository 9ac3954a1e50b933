/*
 * Finds, in the account manager's current snapshot, which payment method id the active persona
 * uses by default.
 */
package via.rider.features.payment_methods.usecase

import via.rider.account.data_manager.AccountDataManager

class GetDefaultPaymentMethodIdUseCase(
    private val accountManager: AccountDataManager,
) {
    // Default payment method of the rider's currently active persona
    fun getDefaultPaymentMethodId(): Long? {
        // Returns null if the snapshot, its personas, or a persona matching activePersonaId is
        // absent; the first match wins.
        return accountManager.getData().value?.personas?.personas?.firstOrNull { it.personaId == accountManager.getData().value?.personas?.activePersonaId }
            ?.defaultPaymentMethodId
    }
}
