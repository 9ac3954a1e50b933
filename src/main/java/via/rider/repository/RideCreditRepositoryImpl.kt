/*
 * Implements the ride-credit storage by saving each object under its own key in the preference set
 * named by PREFS_NAME and reading it back typed through getObject. A purchase counts as in process
 * exactly while a purchase option is stored, so both clearPurchaseOption and clear end that state.
 */
package via.rider.repository

import android.content.Context
import via.rider.features.payment_methods.model.PaymentMethodsContainer
import via.rider.frontend.entity.purchase.CreditPurchaseOption

internal class RideCreditRepositoryImpl(context: Context) : BaseEncryptedRepository(context, PREFS_NAME), RideCreditRepository {

    companion object {
        const val PREFS_NAME: String = "via.rider.repository.RideCreditRepository"
        const val KEY_PURCHASE_OPTION: String = "PURCHASE_OPTION"
        const val KEY_PAYMENT_METHODS: String = "PAYMENT_METHODS"
    }

    override fun getPurchaseOption(): CreditPurchaseOption? =
        getObject<CreditPurchaseOption>(KEY_PURCHASE_OPTION, CreditPurchaseOption::class.java)

    override fun clearPurchaseOption(): Unit = remove(KEY_PURCHASE_OPTION)

    /**
     * True from savePurchaseOption until clearPurchaseOption or clear removes the key.
     */
    override fun isPurchaseInProcess(): Boolean = getPurchaseOption() != null

    override fun savePurchaseOption(purchaseOption: CreditPurchaseOption): Unit = saveObject(KEY_PURCHASE_OPTION, purchaseOption)

    override fun savePaymentMethodsContainer(paymentMethodsContainer: PaymentMethodsContainer): Unit = saveObject(KEY_PAYMENT_METHODS, paymentMethodsContainer)

    override fun getPaymentMethodsContainer(): PaymentMethodsContainer? =
        getObject<PaymentMethodsContainer>(KEY_PAYMENT_METHODS, PaymentMethodsContainer::class.java)

    /**
     * Removes both keys, and the purchase option goes through clearPurchaseOption.
     */
    override fun clear() {
        clearPurchaseOption()
        remove(KEY_PAYMENT_METHODS)
    }
}
