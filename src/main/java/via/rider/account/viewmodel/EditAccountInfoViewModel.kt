/*
 * Backs the edit-account screen with two operations: requesting an OTP login for a phone number
 * and checking whether a number is valid. The loading flag lives in a MutableStateFlow that the UI
 * reads as LiveData. requestSmsLogin sets the flag true when it starts and false on either
 * outcome, before calling the matching listener.
 */
package via.rider.account.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import via.rider.account.use_case.ValidatePhoneNumberUseCase
import via.rider.features.authentication.otp.domain.RequestOtpLoginUseCase
import via.rider.frontend.entity.verification.VerificationType
import via.rider.infra.frontend.error.toApiError
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener

class EditAccountInfoViewModel(
    private val requestOtpLoginUseCase: RequestOtpLoginUseCase,
    private val validatePhoneNumberUseCase: ValidatePhoneNumberUseCase,
) : ViewModel() {

    private val mutableState = MutableStateFlow(EditAccountInfoScreenState())
    /**
     * This is a read-only view, so only this class can write the state.
     */
    private val state = mutableState.asStateFlow()
    /**
     * asLiveData collects the flow only while the LiveData has active observers.
     */
    val stateLiveData: LiveData<EditAccountInfoScreenState> = state.asLiveData()

    fun requestSmsLogin(
        fullPhoneNumber: String,
        phoneCode: String,
        verificationType: VerificationType,
        responseListener: ResponseListener<Unit>,
        errorListener: ErrorListener,
    ): Job = viewModelScope.launch {
        // Loading is turned on before the suspending OTP request, so the UI can show progress for
        // its whole duration.
        mutableState.value = mutableState.value.withLoading(true)

        requestOtpLoginUseCase.requestOtp(fullPhoneNumber, phoneCode, verificationType)
            .onSuccess {
                // Loading is cleared before the listener is called, so the listener sees a state
                // that is no longer loading.
                mutableState.value = mutableState.value.withLoading(false)
                responseListener.onResponse(it)
            }
            .onFailure {
                mutableState.value = mutableState.value.withLoading(false)
                // The Throwable is converted with toApiError because ErrorListener takes that
                // form.
                errorListener.onErrorResponse(it.toApiError())
            }
    }

    fun isPhoneNumberValid(phoneNumber: String?, countryIso: String?): Boolean {
        val result = validatePhoneNumberUseCase.validatePhoneNumber(phoneNumber, countryIso)
        // getOrDefault(false) treats a failed Result as an invalid number, so this method returns
        // only true or false.
        return result.getOrDefault(false)
    }
}
