/*
 * Holds splash progress as a state flow that starts in the initial state. Unauthenticated users go
 * to the permission-request state; otherwise loading records its start time, switches to
 * in-progress and forwards each state the load use case emits. Collected states are logged, with
 * the exit point for completed ones.
 */
package via.rider.features.splash.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import via.rider.features.authentication.domain.UserAuthenticationChecker
import via.rider.features.authentication.jwt.domain.ExchangeLegacyTokenIfNeededUseCase
import via.rider.features.splash.usecase.LoadSplashUseCase
import via.rider.infra.logging.ViaLogger
import via.rider.model.ProposalDeeplink

class SplashViewModel(
    private val loadSplashUseCase: LoadSplashUseCase,
    private val isUserAuthenticatedUseCase: UserAuthenticationChecker,
    exchangeLegacyTokenIfNeededUseCase: ExchangeLegacyTokenIfNeededUseCase
) : ViewModel() {

    /**
     * Set each time a load starts and null until the first load, so isSplashStale returns false
     * before any load.
     */
    private var lastSplashTime: Instant? = null

    private val logger: ViaLogger = ViaLogger.getLogger(SplashViewModel::class.java)

    private val mutableState: MutableStateFlow<SplashState> =
        MutableStateFlow<SplashState>(SplashState.SplashStateInitial)

    val state: StateFlow<SplashState>
        get() = mutableState

    init {
        registerStateLogging()
        // Invoked in init after logging is launched, so the token exchange is requested once per
        // view model instance.
        exchangeLegacyTokenIfNeededUseCase()
    }

    private fun registerStateLogging() {
        viewModelScope.launch {
            state.collect { newState ->
                logger.debug("Emitted: $newState")

                if (newState is SplashState.SplashStateComplete) {
                    logger.debug("Exit Point: ${newState.exitPoint}")
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    fun startSplash(proposalDeeplink: ProposalDeeplink? = null) {
        // Unauthenticated users never reach loading: the state goes straight to requesting
        // permissions and no job is started.
        if (!isUserAuthenticatedUseCase.isUserAuthenticated()) {
            mutableState.value = SplashState.SplashStateRequestingPermissions
            return
        }

        loadSplashData(proposalDeeplink)
    }

    fun loadSplashData(proposalDeeplink: ProposalDeeplink?): Job {
        return viewModelScope.launch {
            lastSplashTime = Instant.now()

            mutableState.value = SplashState.SplashStateInProgress

            // The use case is given viewModelScope, which ties its work to this view model; each
            // state it emits replaces the current state.
            loadSplashUseCase
                .load(viewModelScope, proposalDeeplink)
                .collect {
                    mutableState.emit(it)
                }
        }
    }

    /**
     * Returns `true` if splash data was last loaded more than
     * 30 minutes ago.
     */
    fun isSplashStale(): Boolean {
        val lastTime = lastSplashTime
        // Example: with a load at 10:00, a check at 10:31 gives true, but a check at exactly 10:30
        // gives false because isBefore is strict.
        return lastTime != null
                && lastTime.isBefore(Instant.now().minus(30, ChronoUnit.MINUTES))
    }

    companion object
}
