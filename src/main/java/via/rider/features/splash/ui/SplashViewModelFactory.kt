/*
 * Builds a new SplashViewModel for a ViewModelProvider on each create call, passing it the three
 * dependencies the factory was constructed with.
 */
package via.rider.features.splash.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import via.rider.features.authentication.domain.UserAuthenticationChecker
import via.rider.features.authentication.jwt.domain.ExchangeLegacyTokenIfNeededUseCase
import via.rider.features.splash.usecase.LoadSplashUseCase

/**
 * Builds the SplashViewModel from its injected use cases.
 */
class SplashViewModelFactory(
    private val loadSplashUseCase: LoadSplashUseCase,
    private val userAuthenticationChecker: UserAuthenticationChecker,
    private val exchangeLegacyTokenIfNeededUseCase: ExchangeLegacyTokenIfNeededUseCase,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom lets through SplashViewModel or any of its supertypes, such as
        // ViewModel itself; any other class throws IllegalArgumentException naming it.
        require(modelClass.isAssignableFrom(SplashViewModel::class.java)) {
            "Unknown view model class: ${modelClass.name}"
        }
        // The unchecked cast holds because the check above guarantees T is SplashViewModel or a
        // supertype of it.
        return SplashViewModel(
            loadSplashUseCase,
            userAuthenticationChecker,
            exchangeLegacyTokenIfNeededUseCase,
        ) as T
    }
}
