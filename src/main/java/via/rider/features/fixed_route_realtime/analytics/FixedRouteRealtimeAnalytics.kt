/*
 * Reports fixed-route realtime request failures as response error events. Polling errors raise a
 * retry counter that is sent with each event and keeps growing until resetRetryCount is called;
 * validation errors send no retry count. Each event takes its message, error type and uuid from
 * the first APIError in the cause chain. Without one, it falls back to the throwable's own message
 * and a timeout-or-other classification.
 */
package via.rider.features.fixed_route_realtime.analytics

import java.net.SocketTimeoutException
import via.analytics.tracker.base.AnalyticsFacade
import via.rider.features.common.analytics.ResponseErrorEvent
import via.rider.infra.frontend.error.APIError
import via.rider.infra.utils.AccessibilityUtils

internal class FixedRouteRealtimeAnalytics(
    private val analyticsTracker: AnalyticsFacade,
) {
    private var retryCount = 0

    fun resetRetryCount() {
        retryCount = 0
    }

    fun onPollingError(throwable: Throwable) {
        // Incremented before tracking, so the first polling error after a reset reports 1 and the
        // third reports 3.
        retryCount++
        trackError("polling", throwable, retryCount)
    }

    fun onValidationError(throwable: Throwable) {
        trackError("validate", throwable, null)
    }

    private fun trackError(
        apiName: String,
        throwable: Throwable,
        retryCount: Int?,
    ) {
        val apiError = findApiError(throwable)
        val errorMessage = apiError?.message ?: throwable.message
        // Classification applies when no APIError is found or its frontend error is null.
        val errorType = apiError?.getFrontendError() ?: classifyError(throwable)
        val event =
            ResponseErrorEvent.ResponseErrorEventFactory.create(
                apiName,
                errorMessage,
                throwable,
                null,
                null,
                errorType,
                System.currentTimeMillis(),
                apiError?.uuid ?: "",
                null,
                retryCount,
                AccessibilityUtils.isVoiceOverEnabled(),
                "fixed_route_realtime",
            )
        analyticsTracker.trackEvent(event)
    }

    // Walks the cause chain looking for an APIError
    private fun findApiError(throwable: Throwable): APIError? {
        if (throwable is APIError) return throwable
        // Recursion stops at the first throwable without a cause and returns null.
        return throwable.cause?.let { findApiError(it) }
    }

    private fun classifyError(throwable: Throwable): String =
        when {
            // A SocketTimeoutException anywhere in the chain, the throwable itself included,
            // counts as a timeout.
            hasCauseOfType(throwable, SocketTimeoutException::class.java) -> ERROR_TYPE_TIMEOUT
            else -> ERROR_TYPE_FALLBACK
        }

    private fun hasCauseOfType(
        throwable: Throwable?,
        type: Class<out Throwable>,
    ): Boolean {
        var current = throwable
        while (current != null) {
            if (type.isInstance(current)) return true
            current = current.cause
        }
        return false
    }

    companion object {
        private const val ERROR_TYPE_TIMEOUT = "Timeout"
        private const val ERROR_TYPE_FALLBACK = "Other"
    }
}
