/*
 * Runs login requests in the view model's scope and exposes their progress as LiveData of
 * LoginScreenState. A call to login sets the loading state and awaits LoginUseCase. On success it
 * clears loading and passes the response to the caller's listener; on failure it stores the
 * converted API error.
 */
package via.rider.features.authentication.login.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import via.rider.features.authentication.login.data.network.model.LoginResponse
import via.rider.features.authentication.login.domain.LoginUseCase
import via.rider.infra.frontend.error.toApiError
import via.rider.infra.frontend.listeners.ResponseListener

class LoginViewModel(
    private val loginUseCase: LoginUseCase,
) : ViewModel() {
    private val mutableUiState = MutableStateFlow(LoginScreenState())
    private val uiState = mutableUiState.asStateFlow()

    val uiStateLiveData = uiState.asLiveData()


    fun login(
        email: String,
        password: String,
        responseListener: ResponseListener<LoginResponse>,
    ) = viewModelScope.launch {
        mutableUiState.value = LoginScreenState(isLoading = true)
        loginUseCase.login(email, password).run {
            if (isSuccess) {
                mutableUiState.value = LoginScreenState(isLoading = false)
                // getOrThrow cannot throw here because isSuccess was just checked; a failed Result
                // skips this block and reaches the error branch below.
                responseListener.onResponse(getOrThrow())
            }
            exceptionOrNull()?.let { exception ->
                mutableUiState.value = LoginScreenState(isLoading = false, error = exception.toApiError())
            }
        }
    }

    fun clearError() {
        // copy keeps the current loading flag and only drops the error.
        mutableUiState.value = mutableUiState.value.copy(error = null)
    }
}
