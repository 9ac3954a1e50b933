/*
 * Runs a one-time-code check in the view model's scope. It publishes loading, idle or error screen
 * states, and passes a successful response to the caller's listener.
 */
package via.rider.features.authentication.otp.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import via.rider.features.authentication.otp.data.network.model.CheckVerificationResponse
import via.rider.features.authentication.otp.domain.VerifyOtpLoginUseCase
import via.rider.frontend.entity.person.PhoneDetails
import via.rider.infra.frontend.error.toApiError
import via.rider.infra.frontend.listeners.ResponseListener

/**
 * Drives the code screen: checks the code the rider typed for the phone it was sent to. The UI
 * observes stateLiveData; a failure reaches it only through state.error.
 */
class OtpLoginVerifyViewModel(
  private val verifyOtpLoginUseCase: VerifyOtpLoginUseCase,
) : ViewModel() {
  /**
   * Each step below replaces the whole state, so any earlier error is cleared as soon as a new
   * check starts loading.
   */
  private val mutableState = MutableStateFlow(OtpLoginVerifyScreenState())
  val stateLiveData = mutableState.asStateFlow().asLiveData()

  fun verifyOtp(
    phoneDetails: PhoneDetails,
    code: String,
    responseListener: ResponseListener<CheckVerificationResponse>,
  ) = viewModelScope.launch {
    mutableState.value = OtpLoginVerifyScreenState(isLoading = true)
    verifyOtpLoginUseCase
      .verifyOtp(phoneDetails, code)
      .onSuccess {
        // The state is reset before the listener runs, so the screen leaves loading before the
        // listener acts on the response.
        mutableState.value = OtpLoginVerifyScreenState()
        responseListener.onResponse(it)
      }.onFailure { error ->
        mutableState.value = OtpLoginVerifyScreenState(error = error.toApiError())
      }
  }
}
