/*
 * Runs two signup network steps, creating an account and requesting a one-time login code, each in
 * a coroutine tied to the ViewModel's lifetime. Both methods follow the same path. They set
 * isLoading in the shared screen state and await a use case that returns a Result. Then they clear
 * isLoading and pass either the value or the exception, converted to an API error, to the caller's
 * listener. The screen reads that state through stateLiveData.
 */
package via.rider.features.signup.viemodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import via.rider.features.authentication.otp.domain.RequestOtpLoginUseCase
import via.rider.features.authentication.signup.data.network.model.CreateAccountResponse
import via.rider.features.authentication.signup.domain.CreateAccountUseCase
import via.rider.features.consent_manager.model.RiderConfigurationConsentType
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.frontend.entity.rider.RiderInfo
import via.rider.frontend.entity.verification.VerificationType
import via.rider.frontend.response.CheckNewAccountValidResponse
import via.rider.infra.frontend.error.toApiError
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener

class SignupDataViewModel(
    private val requestOtpLoginUseCase: RequestOtpLoginUseCase,
    private val createAccountUseCase: CreateAccountUseCase,
) : ViewModel() {
    /**
     * This is the single source of screen state, and each change copies the current value so that
     * other fields are kept.
     */
    private val mutableState = MutableStateFlow(SignupScreenState())
    private val state = mutableState.asStateFlow()
    /**
     * This exposes the state to views as LiveData, which collects the flow only while it has
     * active observers.
     */
    val stateLiveData = state.asLiveData()

    var params: HashMap<RiderConfigurationConsentType.RiderConfigurationConsentTypeEnum, Boolean>? = hashMapOf()
    var checkNewAccountValidResponse: CheckNewAccountValidResponse? = null

    /**
     * The returned Job lets the caller cancel the request, and it is also cancelled when the
     * ViewModel is cleared.
     */
    fun createAccount(
        riderInfo: RiderInfo,
        location: ViaLatLng?,
        responseListener: ResponseListener<CreateAccountResponse>,
        errorListener: ErrorListener,
    ): Job =
        viewModelScope.launch {
            mutableState.value = mutableState.value.copy(isLoading = true)

            var result = createAccountUseCase(riderInfo, location)

            // A Result is either a success or a failure, so exactly one of this branch and the
            // exception branch below runs.
            if (result.isSuccess) {
                // Loading is cleared before the listener runs, so the listener already sees an
                // idle state.
                mutableState.value = mutableState.value.copy(isLoading = false)
                responseListener.onResponse(result.getOrThrow())
            }

            result.exceptionOrNull()?.let { exception ->
                mutableState.value = mutableState.value.copy(isLoading = false)
                errorListener.onErrorResponse(exception.toApiError())
            }
        }

    fun requestSmsLogin(
        fullPhoneNumber: String,
        phoneCode: String,
        verificationType: VerificationType,
        responseListener: ResponseListener<Unit>,
        errorListener: ErrorListener,
    ): Job =
        viewModelScope.launch {
            mutableState.value = mutableState.value.copy(isLoading = true)

            var result =
                requestOtpLoginUseCase.requestOtp(
                    fullPhoneNumber = fullPhoneNumber,
                    phoneCode = phoneCode,
                    verificationType = verificationType,
                )

            if (result.isSuccess) {
                mutableState.value = mutableState.value.copy(isLoading = false)
                responseListener.onResponse(result.getOrThrow())
            }

            result.exceptionOrNull()?.let { exception ->
                mutableState.value = mutableState.value.copy(isLoading = false)
                errorListener.onErrorResponse(exception.toApiError())
            }
        }
}
