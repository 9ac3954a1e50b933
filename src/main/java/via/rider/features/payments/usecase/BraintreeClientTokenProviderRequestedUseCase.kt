/*
 * Supplies Braintree with a client token on demand. invoke launches a coroutine in the activity's
 * lifecycle scope, asks the payment repository to initialise the Braintree provider with the
 * account's email, and answers the callback with the returned token or a failure. Destroying the
 * activity cancels the fetch, and the callback then gets no answer.
 */
package via.rider.features.payments.usecase

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.braintreepayments.api.ClientTokenCallback
import kotlinx.coroutines.launch
import via.rider.account.data_manager.AccountDataManager
import via.rider.account.data_manager.getEmail
import via.rider.features.payments.repository.PaymentRepository
import via.rider.frontend.entity.payment.PaymentProviderType
import via.rider.infra.logging.ViaLogger
import kotlin.coroutines.cancellation.CancellationException

/**
 * Braintree asks for a client token whenever it starts a flow; this fetches one from the backend
 * (init payment provider) in the activity's scope and hands it to Braintree's callback.
 */
class BraintreeClientTokenProviderRequestedUseCase(
    private val paymentRepository: PaymentRepository,
    private val accountManager: AccountDataManager,
    private val activity: FragmentActivity,
) {
    operator fun invoke(callback: ClientTokenCallback) {
        activity.lifecycleScope.launch {
            try {
                val response =
                    paymentRepository.initPaymentProvider(
                        PaymentProviderType.BRAINTREE.providerName,
                        accountManager.getEmail(),
                    )
                val token = response?.result?.clientToken
                // A missing response, result or token, or an empty token, is reported to Braintree
                // as a failure instead of being passed on.
                if (token.isNullOrEmpty()) {
                    callback.onFailure(IllegalStateException("no Braintree client token"))
                } else {
                    callback.onSuccess(token)
                }
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (error: Exception) {
                LOGGER.warning("failed to fetch Braintree client token", error)
                callback.onFailure(error)
            }
        }
    }

    companion object {
        private val LOGGER = ViaLogger.getLogger(BraintreeClientTokenProviderRequestedUseCase::class.java)
    }
}
