package via.rider.features.signup.viemodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import via.rider.features.payments.errors.PaymentCancelFlowException
import via.rider.features.payments.providers.PaymentClientResolver
import via.rider.frontend.entity.payment.PaymentMethodForInit
import via.rider.frontend.entity.payment.PaymentMethodType
import via.rider.frontend.entity.purchase.PurchaseDetails
import via.rider.infra.logging.ViaLogger
import via.rider.model.AccountInfoParcel

/**
 * Gets the payment method of a new account through the web payment page during sign-up. The
 * method is handed to the callback of [initPayment]; failures go to [paymentErrorEvents].
 */
class AddPaymentMethodOnSignupViewModel : ViewModel() {

    private val paymentErrors = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)

    val paymentErrorEvents: SharedFlow<Throwable> = paymentErrors.asSharedFlow()

    /**
     * Opens the web payment page ([stage], or the add-payment-method stage when null) and passes the
     * resulting payment method to [onPaymentMethodReady]. When payment is optional, a page that
     * returns no token, or a rider who leaves it, goes on without a payment method (null nonce).
     */
    fun initPayment(
        activity: FragmentActivity,
        paymentClientResolver: PaymentClientResolver,
        accountInfo: AccountInfoParcel?,
        stage: String?,
        requestDetails: Map<String, String>?,
        purchaseDetails: PurchaseDetails?,
        paymentMethodType: PaymentMethodType?,
        isPaymentOptional: Boolean,
        onPaymentMethodReady: (PaymentMethodForInit) -> Unit,
        isSignup: Boolean,
    ) {
        LOGGER.debug("initPayment: signup=$isSignup, optional=$isPaymentOptional, billing=${accountInfo?.billingType}")
        viewModelScope.launch {
            try {
                val nonce =
                    paymentClientResolver.getWebPaymentClient()
                        .createNonce(activity, stage ?: ADD_PAYMENT_METHOD_STAGE, requestDetails, purchaseDetails)
                if (nonce == null && !isPaymentOptional) {
                    paymentErrors.emit(IllegalStateException("web payment finished without a payment method"))
                    return@launch
                }
                onPaymentMethodReady(
                    PaymentMethodForInit(nonce?.paymentMethodType ?: paymentMethodType, nonce?.nonce),
                )
            } catch (cancel: PaymentCancelFlowException) {
                if (isPaymentOptional) {
                    onPaymentMethodReady(PaymentMethodForInit(paymentMethodType, null))
                } else {
                    paymentErrors.emit(cancel)
                }
            } catch (error: Throwable) {
                if (error is kotlinx.coroutines.CancellationException) throw error
                LOGGER.warning("initPayment failed", error)
                paymentErrors.emit(error)
            }
        }
    }

    companion object {
        private val LOGGER = ViaLogger.getLogger(AddPaymentMethodOnSignupViewModel::class.java)
        private const val ADD_PAYMENT_METHOD_STAGE = "add_payment_method"
    }
}
