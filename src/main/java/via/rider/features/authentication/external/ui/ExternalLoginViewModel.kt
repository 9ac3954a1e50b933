package via.rider.features.authentication.external.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import via.rider.features.authentication.external.domain.ExternalLoginRepository
import via.rider.features.authentication.jwt.data.network.model.RiderTokens
import via.rider.features.authentication.jwt.domain.JwtRepository
import via.rider.infra.frontend.error.toApiError
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener

/**
 * SSO sign-in of the login screen: the integration's sign-in page URL, and the JWT pair of a rider
 * that the sign-in found.
 */
class ExternalLoginViewModel(
    private val externalLoginRepository: ExternalLoginRepository,
    private val jwtRepository: JwtRepository,
) : ViewModel() {

    fun loadLoginUrl(onUrl: ResponseListener<String>, onError: ErrorListener) = viewModelScope.launch {
        externalLoginRepository.getSsoLoginUrl()
            .onSuccess { onUrl.onResponse(it) }
            .onFailure { onError.onErrorResponse(it.toApiError()) }
    }

    fun saveTokens(tokens: RiderTokens?) = jwtRepository.saveTokens(tokens)
}
