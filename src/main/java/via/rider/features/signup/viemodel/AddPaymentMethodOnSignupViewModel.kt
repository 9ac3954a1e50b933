package via.rider.features.signup.viemodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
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
 * method is handed to the callback of [initPayment]; failures go to [paymentErrorEvents]. What is
 * handed to [deliverPaymentMethod] goes to [paymentMethodEvents]. Both keep each item until a
 * screen collects it, so a screen that is stopped or recreated while the page is open still gets it.
 */
class AddPaymentMethodOnSignupViewModel : ViewModel() {

    private val paymentErrors = Channel<Throwable>(Channel.BUFFERED)

    val paymentErrorEvents: Flow<Throwable> = paymentErrors.receiveAsFlow()

    private val paymentMethods = Channel<PaymentMethodForInit>(Channel.BUFFERED)

    val paymentMethodEvents: Flow<PaymentMethodForInit> = paymentMethods.receiveAsFlow()

    /** A callback for [initPayment] that holds no screen: the method waits in [paymentMethodEvents]. */
    fun deliverPaymentMethod(paymentMethod: PaymentMethodForInit) {
        paymentMethods.trySend(paymentMethod)
    }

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
                    paymentErrors.send(IllegalStateException("web payment finished without a payment method"))
                    return@launch
                }
                onPaymentMethodReady(
                    PaymentMethodForInit(nonce?.paymentMethodType ?: paymentMethodType, nonce?.nonce),
                )
            } catch (cancel: PaymentCancelFlowException) {
                if (isPaymentOptional) {
                    onPaymentMethodReady(PaymentMethodForInit(paymentMethodType, null))
                } else {
                    paymentErrors.send(cancel)
                }
            } catch (error: Throwable) {
                if (error is kotlinx.coroutines.CancellationException) throw error
                LOGGER.warning("initPayment failed", error)
                paymentErrors.send(error)
            }
        }
    }

    companion object {
        private val LOGGER = ViaLogger.getLogger(AddPaymentMethodOnSignupViewModel::class.java)
        private const val ADD_PAYMENT_METHOD_STAGE = "add_payment_method"
    }
}
