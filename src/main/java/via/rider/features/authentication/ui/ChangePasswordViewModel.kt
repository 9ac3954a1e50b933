package via.rider.features.authentication.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import via.rider.features.authentication.domain.ChangePasswordUseCase
import via.rider.infra.frontend.error.toApiError

/**
 * ViewModel for Change Password screen.
 * Manages password change flow with loading, success, and error states.
 */
internal class ChangePasswordViewModel(
  private val changePasswordUseCase: ChangePasswordUseCase,
) : ViewModel() {
  private val mutableState = MutableStateFlow<ChangePasswordState>(ChangePasswordState.Idle)
  val state: StateFlow<ChangePasswordState> = mutableState.asStateFlow()

  /**
   * Changes user password.
   * @param currentPassword User's current password
   * @param newPassword New password
   */
  fun changePassword(
    currentPassword: String,
    newPassword: String,
  ): Job =
    viewModelScope.launch {
      // Loading is set before the suspend call so the screen shows progress. Overlapping calls
      // each write state, so the last to finish wins.
      mutableState.value = ChangePasswordState.Loading

      val result =
        changePasswordUseCase(
          currentPassword = currentPassword,
          newPassword = newPassword,
        )

      // A null message becomes an empty string because Success requires a non-null String.
      result.onSuccess { response ->
        mutableState.value = ChangePasswordState.Success(response.message ?: "")
      }

      result.onFailure { throwable ->
        mutableState.value = ChangePasswordState.Error(throwable.toApiError())
      }
    }

  /**
   * Resets state to Idle.
   */
  fun resetState() {
    // A change still in progress is not cancelled, so its result can overwrite Idle afterwards.
    mutableState.value = ChangePasswordState.Idle
  }
}
