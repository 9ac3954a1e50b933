/*
 * refreshIfNeeded does not suspend. It compares the clock with the token range on the caller's
 * thread, claims the refreshing flag, and hands the refresh to a new coroutine on ioDispatcher,
 * which releases the flag when it finishes.
 */
package via.rider.features.authentication.jwt.domain

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import via.rider.common.time.TimeProvider
import via.rider.infra.logging.ViaLogger

/**
 * Refreshes the JWT in the background when the current time falls inside the
 * repository's token range, running at most one refresh at a time.
 */
class RefreshTokenIfNeededUseCase(
    private val jwtRepository: JwtRepository,
    private val refreshTokenUseCase: RefreshTokenUseCase,
    private val timeProvider: TimeProvider,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Set by compareAndSet in refreshIfNeeded and cleared only in the coroutine's finally block,
     * so a refresh that fails also frees it.
     */
    private val refreshing = AtomicBoolean(false)

    fun refreshIfNeeded() {
        val now = timeProvider.currentTimeMillis()
        val tokenRange = jwtRepository.getTokenRange()
        // For example, with a range of 1000..2000 and now at 2500, the call returns without
        // touching the flag.
        val isInRefreshWindow = now in tokenRange
        if (!isInRefreshWindow) return

        // Only one caller can move the flag from false to true; concurrent callers see true and
        // return.
        if (!refreshing.compareAndSet(false, true)) {
            logger.verbose("proactive refresh already in progress, skipping")
            return
        }

        logger.info("proactive refresh triggered (now=$now, range=${tokenRange.first}..${tokenRange.last})")
        // A new scope is created on every call, and the job is not awaited, so the caller returns
        // before the refresh runs.
        CoroutineScope(ioDispatcher).launch {
            try {
                val idToken = jwtRepository.getIdToken()
                refreshTokenUseCase(idToken)
                logger.info("proactive refresh completed successfully")
            } catch (e: Exception) {
                logger.warning("proactive refresh failed", e)
            } finally {
                refreshing.set(false)
            }
        }
    }

    companion object {
        private val logger = ViaLogger.getLogger(RefreshTokenIfNeededUseCase::class.java)
    }
}
