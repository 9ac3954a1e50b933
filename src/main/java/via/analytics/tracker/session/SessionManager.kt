package via.analytics.tracker.session

import java.util.UUID
import kotlinx.coroutines.CoroutineScope

/**
 * Hands out the analytics session id. A session ends after [timeoutMillis] without a read; the next
 * read then starts a new session with a new id.
 */
class SessionManager(
    private val scope: CoroutineScope,
    private val timeoutMillis: Long = DEFAULT_TIMEOUT_MILLIS,
) {
    private var sessionId: String = UUID.randomUUID().toString()
    private var lastAccess: Long = System.currentTimeMillis()

    @Synchronized
    fun getSessionId(): String {
        val now = System.currentTimeMillis()
        if (now - lastAccess > timeoutMillis) {
            sessionId = UUID.randomUUID().toString()
        }
        lastAccess = now
        return sessionId
    }

    companion object {
        const val DEFAULT_TIMEOUT_MILLIS = 30 * 60 * 1000L
    }
}
