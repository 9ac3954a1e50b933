/*
 * Drives the OTP login screen by asking the use case to send a code and publishing progress
 * through one state flow. requestSmsLogin sets loading, awaits the result, then writes either a
 * cleared state or the failure as an APIError. That error stays in state until clearError or the
 * next request replaces it.
 */
package via.rider.features.authentication.otp.ui

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import via.rider.activities.CountrySearchActivity
import via.rider.activities.RiderActivity
import via.rider.configurations.Country
import via.rider.features.authentication.otp.domain.RequestOtpLoginUseCase
import via.rider.frontend.entity.verification.VerificationType
import via.rider.infra.frontend.error.toApiError
import via.rider.infra.frontend.listeners.ResponseListener

class OtpLoginViewModel(
  private val requestOtpLoginUseCase: RequestOtpLoginUseCase,
) : ViewModel() {
  private val mutableState = MutableStateFlow(OtpLoginScreenState())
  private val state = mutableState.asStateFlow()
  /**
   * Observers read this LiveData, which reflects each value written to mutableState.
   */
  val stateLiveData = state.asLiveData()

  fun requestSmsLogin(
    fullPhoneNumber: String,
    phoneCode: String,
    verificationType: VerificationType,
    responseListener: ResponseListener<Unit>,
  ) = viewModelScope.launch {
    // Clearing the error here hides a stale error from an earlier failed attempt while the new
    // request runs.
    mutableState.value =
      OtpLoginScreenState(
        isLoading = true,
        error = null,
      )

    val result =
      requestOtpLoginUseCase
        .requestOtp(
          fullPhoneNumber = fullPhoneNumber,
          phoneCode = phoneCode,
          verificationType = verificationType,
        )

    result
      .onSuccess {
        mutableState.value =
          OtpLoginScreenState(
            isLoading = false,
            error = null,
          )

        // The listener hears only about success, after loading is cleared; a failure is reported
        // only through state.
        responseListener.onResponse(Unit)
      }.onFailure { error ->
        mutableState.value =
          OtpLoginScreenState(
            isLoading = false,
            error = error.toApiError(),
          )
      }
  }

  fun clearError() {
    // copy keeps isLoading, so dismissing an error does not change the loading flag.
    mutableState.value =
      mutableState.value.copy(
        error = null,
      )
  }

  fun openCountrySearch(
    activity: RiderActivity,
    country: Country,
  ) {
    val intent = Intent(activity, CountrySearchActivity::class.java)
    intent.putExtra("original.country.extra", country)
    // The result comes back through the activity's result handling under request code 2.
    activity.launchActivityForResult(intent, 2)
  }
}
