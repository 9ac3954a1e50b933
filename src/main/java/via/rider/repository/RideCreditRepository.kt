/*
 * Defines storage for an in-progress ride-credit purchase and its payment-method container, with
 * one shared instance that the first getInstance call creates.
 */
package via.rider.repository

import android.content.Context
import kotlin.jvm.JvmStatic
import via.rider.features.payment_methods.model.PaymentMethodsContainer
import via.rider.frontend.entity.purchase.CreditPurchaseOption

interface RideCreditRepository {
    fun isPurchaseInProcess(): Boolean
    fun getPurchaseOption(): CreditPurchaseOption?
    fun clearPurchaseOption()
    fun savePurchaseOption(purchaseOption: CreditPurchaseOption)
    fun savePaymentMethodsContainer(paymentMethodsContainer: PaymentMethodsContainer)
    fun getPaymentMethodsContainer(): PaymentMethodsContainer?
    fun clear()

    companion object {

        // Cached after the first getInstance call, so later calls ignore their context argument
        // and return this same object.
        private var _instance: RideCreditRepository? = null

        @JvmStatic
        fun getInstance(context: Context): RideCreditRepository =
            _instance ?: RideCreditRepositoryImpl(context).also {
                _instance = it
            }
    }
}
