/*
 * Exposes the active persona's default payment method as a small-icon UI model, both as a Flow and
 * as LiveData. Each emission of the account manager's data flow rebuilds the model. The default id
 * is read, that id is resolved to its details, and the details are mapped. If any step finds
 * nothing, the result is null. Clicks are handed to an injected callback.
 */
package via.rider.features.payment_methods.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import via.rider.account.data_manager.AccountDataManager
import via.rider.analytics.enums.AccessFromScreenEnum
import via.rider.features.payment_methods.mapper.PaymentMethodMapper
import via.rider.features.payment_methods.model.PaymentMethodUiModel
import via.rider.features.payment_methods.usecase.GetDefaultPaymentMethodIdUseCase
import via.rider.features.payment_methods.usecase.GetPaymentMethodByIdUseCase

class CurrentPaymentMethodViewModel(
    accountManager: AccountDataManager,
    private val paymentMethodMapper: PaymentMethodMapper,
    private val getDefaultPaymentMethodIdUseCase: GetDefaultPaymentMethodIdUseCase,
    private val getPaymentMethodByIdUseCase: GetPaymentMethodByIdUseCase,
    private val onPaymentMethodClickCallback: OnPaymentMethodClickCallback,
) : ViewModel() {

    /**
     * The emitted value is ignored; the use cases re-read getData() at map time, so the model
     * reflects whatever that holds then.
     */
    val uiModelFlow: Flow<PaymentMethodUiModel?> =
        accountManager.getDataFlow().map { buildPaymentMethodUiModel() }

    /**
     * asLiveData collects the flow only while the LiveData has active observers.
     */
    val liveUiModel: LiveData<PaymentMethodUiModel?> = uiModelFlow.asLiveData()
    private fun buildPaymentMethodUiModel(): PaymentMethodUiModel? {
        val paymentMethodId =
            getDefaultPaymentMethodIdUseCase.getDefaultPaymentMethodId() ?: return null
        val paymentMethod = getPaymentMethodByIdUseCase.getPaymentMethodById(paymentMethodId)
        return paymentMethod?.let {
            paymentMethodMapper.map(
                paymentMethodDetails = it,
                iconSize = PaymentMethodUiModel.PaymentMethodIconSize.Small,
            )
        }
    }

    /**
     * Only forwards the screen to the injected callback; whatever is recorded for it happens in
     * the callback.
     */
    fun logAccessFromScreen(
        screen: AccessFromScreenEnum,
    ) {
        onPaymentMethodClickCallback.onPaymentMethodClick(screen)
    }

    interface OnPaymentMethodClickCallback {
        fun onPaymentMethodClick(
            screen: AccessFromScreenEnum,
        )
    }

    companion object {
        @JvmStatic
        fun getInstance(activity: FragmentActivity): CurrentPaymentMethodViewModel {
            // The provider is scoped to the activity, so every caller passing the same activity
            // gets the same instance.
            return ViewModelProvider(activity).get(CurrentPaymentMethodViewModel::class.java)
        }
    }
}
