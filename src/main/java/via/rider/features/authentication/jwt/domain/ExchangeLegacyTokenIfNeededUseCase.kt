package via.rider.features.authentication.jwt.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.CancellationException
import via.analytics.tracker.base.AnalyticsFacade
import via.rider.account.AccountCredentialsRepository
import via.rider.features.authentication.jwt.analytics.LegacyTokenExchangeFailureEvent
import via.rider.features.authentication.jwt.analytics.LegacyTokenExchangeSuccessEvent
import via.rider.features.authentication.jwt.exception.TokenRefreshFailedException
import via.rider.infra.frontend.error.NoConnectivityException
import via.rider.infra.frontend.error.toApiError
import via.rider.infra.logging.ViaLogger

/**
 * Use case that upgrades users from the legacy authentication credentials to the JWT system,
 * *without* forcing them to re-enter their credentials.
 *
 * This use case encapsulates the following logic:
 * 1. Check the JWT exchange feature flag.
 * 2. Guard against redundant calls (if User is already JWT authenticated).
 * 3. Retrieve the legacy credentials from the account repository.
 * 4. Execute the [JwtRepository.updateWhoAmI] call to swap credentials for a JWT.
 *
 * The [JwtRepository] is responsible for the *mechanics* of the exchange, while this Use Case is responsible
 * for the *business policy* (feature flags & eligibility checks).
 */
class ExchangeLegacyTokenIfNeededUseCase(
    private val isUserJwtAuthenticatedUseCase: JwtSessionChecker,
    private val accountRepository: AccountCredentialsRepository,
    private val isJwtExchangeEnabledUseCase: JwtExchangeGate,
    private val jwtRepository: JwtRepository,
    private val riderAnalyticsTracker: AnalyticsFacade,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * The mutex lives in the companion, so calls are serialized across every instance of this use
     * case, not just within one.
     */
    companion object {
        // Mutex to ensure sequential token exchange attempts.
        // This prevents multiple parallel calls from trying to swap credentials at the same time.
        // The use case may run multiple times over the app's lifecycle, but never concurrently.
        //
        // isUserJwtAuthenticatedUseCase alone is not enough here: it doesn't stop multiple calls from
        // STARTING at the same moment before the token is actually written.
        private val exchangeMutex = Mutex()
        private val logger = ViaLogger.getLogger(ExchangeLegacyTokenIfNeededUseCase::class.java)
    }

    /**
     * Triggers the legacy credentials exchange to obtain a JWT.
     *
     * The exchange will only occur if:
     * - The JWT exchange feature flag is enabled.
     * - Legacy credentials are found.
     * - The user does NOT already have an active JWT session.
     */
    operator fun invoke() {
        // We run this in a fresh scope because it's a "Fire and Forget" background process.
        // It should not depend on the CoroutineScope of its caller.
        CoroutineScope(ioDispatcher).launch {
            // Cancellation in kotlinx.coroutines is a java.util.concurrent.CancellationException,
            // so a cancelled run lands in the first branch below. Every failure, cancellation
            // included, sends a failure event.
            try {
                // 1. Acquire the lock to ensure we never run this logic concurrently.
                exchangeMutex.withLock {
                    // 2. Check Credentials First
                    // If we don't have credentials to exchange, we can't proceed.
                    val optionalLegacyCredentials = accountRepository.getCredentials()
                    // With no stored credentials the run ends silently, with no log and no
                    // analytics event.
                    if (optionalLegacyCredentials.isPresent()) {
                        // This is read inside the lock, so a call that waited on the lock sees the
                        // result of the exchange that ran before it.
                        val isUserJwtAuthenticated = isUserJwtAuthenticatedUseCase.hasToken()
                        // We only want to exchange if:
                        //  1. The "Kill Switch" is enabled.
                        //  2. The user is NOT already JWT authenticated (prevents redundant calls).
                        //  3. We have credentials to exchange.
                        if (isJwtExchangeEnabledUseCase.isEnabled() && !isUserJwtAuthenticated) {
                            logger.info("starting legacy token exchange")
                            val legacyCredentials = optionalLegacyCredentials.get()
                            // If this throws, the success log and event are skipped. withLock
                            // still releases the mutex before the catch runs.
                            jwtRepository.updateWhoAmI(legacyCredentials)
                            logger.info("legacy token exchange completed successfully")
                            riderAnalyticsTracker.trackEvent(LegacyTokenExchangeSuccessEvent())
                        }
                    }
                }
            } catch (throwable: Throwable) {
                // Telemetry & Monitoring
                riderAnalyticsTracker.trackEvent(LegacyTokenExchangeFailureEvent(throwable))
                // All failures are caught and logged so this background job never propagates errors.
                when (throwable) {
                    is CancellationException -> {
                        logger.warning("Legacy token exchange was cancelled: ${throwable.message}")
                    }
                    else -> {
                        // Only a lost connection or a refresh failure marked retryable is logged
                        // as a warning. Every other error is logged as an error.
                        val error = throwable.toApiError()
                        if (error is NoConnectivityException ||
                            (error is TokenRefreshFailedException && error.isRetryable)
                        ) {
                            // Acceptable failures (No Internet / retryable refresh failure) — warning only
                            logger.warning("Legacy token exchange failed", throwable)
                        } else {
                            logger.error("Legacy token exchange failed", throwable)
                        }
                    }
                }
            }
        }
    }
}
