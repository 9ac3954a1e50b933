/*
 * Builds the analytics event for an API call that errored or timed out. It is sent to Mixpanel and
 * Sentry under operational consent. The private constructor's init block turns each non-null
 * argument into a string entry of the parameters map from BaseAnalyticsEvent, so a null input just
 * leaves its key absent. Callers go through one of the four methods in ResponseErrorEventFactory,
 * which differ in which fields they fill and in how they set the server-error flag. The companion
 * object holds the parameter key names and a lazily created logger, which is used only when a call
 * state is present.
 */
package via.rider.features.common.analytics

import android.text.TextUtils
import com.google.android.recaptcha.RecaptchaException
import via.analytics.tracker.base.AnalyticsProviderType
import via.analytics.tracker.event.BaseAnalyticsEvent
import via.rider.features.recaptcha.RecaptchaAnalyticsContext
import via.rider.infra.frontend.CallState
import via.rider.infra.logging.ViaLogger
import via.rider.infra.model.RequestFailureInvestigation
import via.rider.infra.utils.AccessibilityUtils
import via.sdk.consentmanager.ConsentType

/**
 * Private, so instances come only from ResponseErrorEventFactory. Every argument except apiName
 * and isServerError is nullable, and a null means its key is not written.
 */
class ResponseErrorEvent private constructor(
    apiName: String,
    isServerError: Boolean,
    errorMessage: String?,
    throwable: Throwable?,
    callState: CallState?,
    httpStatus: Int?,
    failReason: String?,
    errorType: String?,
    sentTimestamp: Long?,
    uuid: String?,
    failureInvestigation: RequestFailureInvestigation?,
    retryCount: Int?,
    isVoiceOverEnabled: Boolean?,
    source: String?
) : BaseAnalyticsEvent(
    consentTypes = setOf(ConsentType.OPERATIONAL),
    targetProviders = setOf(AnalyticsProviderType.Mixpanel, AnalyticsProviderType.Sentry),
) {
    /**
     * The name is fixed, so errors and timeouts from every API share one event name and are told
     * apart only by parameters such as api_name and http_call_state.
     */
    override fun getName(): String =
        "response_error_or_timeout"

    init {
        // client_ts is the time this object is built, in epoch milliseconds, not the time the
        // request was sent; request_sent_ts holds that when it is given.
        parameters[PARAM_CLIENT_TS] = System.currentTimeMillis().toString()
        parameters[PARAM_API_CALL] = apiName
        // The same apiName is written under both api_call and api_name.
        parameters[PARAM_API_NAME] = apiName

        if (errorMessage != null) {
            parameters[PARAM_ERROR_MESSAGE] = errorMessage
        }

        if (source != null) {
            parameters[PARAM_SOURCE] = source
        }
        // Always written, as the literal strings "True" or "False". createWithAnalyticsContext
        // hard-codes true, create and createFromThrowable hard-code false, and createForUrl passes
        // the caller's value.
        parameters[PARAM_ERROR_ORIGIN_IS_SERVER] = if (isServerError) "True" else "False"

        if (callState != null) {
            parameters[PARAM_HTTP_CALL_STATE] = callState.name
            // Besides adding the parameter, a present call state logs a warning when the event is
            // built, so construction has a side effect whether or not the event is later sent.
            logger.warning("sendErrorEvent Api $apiName failed at ${callState.name}")
        }
        if (httpStatus != null) {
            parameters[PARAM_HTTP_STATUS_CODE] = httpStatus.toString()
        }
        if (failReason != null) {
            parameters[PARAM_FAIL_REASON] = failReason
        }
        if (errorType != null) {
            parameters[PARAM_ERROR_TYPE] = errorType
        }
        if (sentTimestamp != null) {
            parameters[PARAM_REQUEST_SENT_TS] = sentTimestamp.toString()
        }
        // Skips an empty string as well as null, so an empty uuid leaves the key absent rather
        // than blank.
        if (uuid != null && !TextUtils.isEmpty(uuid)) {
            parameters[PARAM_REQUEST_UUID] = uuid
        }
        if (failureInvestigation != null) {
            parameters[PARAM_HAS_CONNECTIVITY] = failureInvestigation.hasConnectivity().toString()
            // Joins origin class and method with a dot; for example, class Foo and method bar give
            // "Foo.bar".
            parameters[PARAM_PLACE_IN_CODE] =
                "${failureInvestigation.originClass}.${failureInvestigation.originMethod}"
        }

        if (retryCount != null) {
            parameters[PARAM_RETRY_COUNT] = retryCount.toString()
        }

        if (throwable != null) {
            parameters[PARAM_EXCEPTION] = throwable.toString()
            // Only the direct cause is recorded; deeper links in the cause chain are not walked.
            // toString gives the class name followed by the message.
            throwable.cause?.let { exception ->
                parameters[PARAM_EXCEPTION_CAUSE] = exception.toString()
            }
        }

        if (isVoiceOverEnabled != null) {
            // Uses "Yes"/"No", unlike the "True"/"False" of error_origin_is_server, so consumers
            // must match each key's own spelling.
            parameters[PARAM_IS_VOICE_OVER_ENABLED] = if (isVoiceOverEnabled) "Yes" else "No"
        }
    }

    object ResponseErrorEventFactory {
        @JvmStatic
        fun create(
            apiName: String,
            errorMessage: String? = null,
            throwable: Throwable? = null,
            callState: CallState? = null,
            httpStatus: Int? = null,
            failReason: String? = null,
            sentTimestamp: Long? = null,
            uuid: String? = null,
            failureInvestigation: RequestFailureInvestigation? = null,
            retryCount: Int? = null,
            isVoiceOverEnabled: Boolean? = null,
            source: String? = null
        ): ResponseErrorEvent {
            // Marks the error as client-side and never sets errorType. Voice-over state is
            // reported only if the caller passes it, because its default here is null.
            return ResponseErrorEvent(
                apiName = apiName,
                isServerError = false,
                errorMessage = errorMessage,
                throwable = throwable,
                callState = callState,
                httpStatus = httpStatus,
                failReason = failReason,
                errorType = null,
                sentTimestamp = sentTimestamp,
                uuid = uuid,
                failureInvestigation = failureInvestigation,
                retryCount = retryCount,
                isVoiceOverEnabled = isVoiceOverEnabled,
                source = source
            )
        }

        /**
         * Records only the throwable, the client-side flag and voice-over state. The voice-over
         * default is read from AccessibilityUtils on each call, and passing null explicitly drops
         * the key.
         */
        @JvmStatic
        fun createFromThrowable(
            apiName: String,
            throwable: Throwable,
            isVoiceOverEnabled: Boolean? = AccessibilityUtils.isVoiceOverEnabled()
        ): ResponseErrorEvent {
            return ResponseErrorEvent(
                apiName = apiName,
                isServerError = false,
                errorMessage = null,
                throwable = throwable,
                callState = null,
                httpStatus = null,
                failReason = null,
                errorType = null,
                sentTimestamp = null,
                uuid = null,
                failureInvestigation = null,
                retryCount = null,
                isVoiceOverEnabled = isVoiceOverEnabled,
                source = null
            )
        }

        /**
         * Marks the error as server-side, takes uuid and source from the analytics context, and
         * always reads voice-over state. A RecaptchaException yields a fail reason of its
         * errorCode, a colon and its errorMessage. Any other throwable uses its message, and if
         * that message is null the key is dropped.
         */
        @JvmStatic
        fun createWithAnalyticsContext(
            apiName: String,
            retryCount: Int,
            sentTimestamp: Long,
            analyticsContext: RecaptchaAnalyticsContext,
            throwable: Throwable
        ): ResponseErrorEvent {
            return ResponseErrorEvent(
                apiName = apiName,
                isServerError = true,
                errorMessage = null,
                throwable = throwable,
                callState = null,
                httpStatus = null,
                // The recaptcha error is reported through the fail reason field
                failReason = when (throwable) {
                    is RecaptchaException -> "${throwable.errorCode}: ${throwable.errorMessage}"
                    else -> throwable.message
                },
                errorType = null,
                sentTimestamp = sentTimestamp,
                uuid = analyticsContext.requestUuid,
                failureInvestigation = null,
                retryCount = retryCount,
                isVoiceOverEnabled = AccessibilityUtils.isVoiceOverEnabled(),
                source = analyticsContext.source
            )
        }

        /**
         * Passes every field straight through, with the URL written as both api_call and api_name.
         * It is the only factory that can set errorType, and it always leaves source out.
         */
        @JvmStatic
        fun createForUrl(
            url: String,
            isServerError: Boolean,
            errorMessage: String?,
            throwable: Throwable?,
            callState: CallState?,
            httpStatus: Int?,
            failReason: String?,
            errorType: String?,
            sentTimestamp: Long?,
            uuid: String?,
            failureInvestigation: RequestFailureInvestigation?,
            retryCount: Int?,
            isVoiceOverEnabled: Boolean?
        ): ResponseErrorEvent {
            return ResponseErrorEvent(
                apiName = url,
                isServerError = isServerError,
                errorMessage = errorMessage,
                throwable = throwable,
                callState = callState,
                httpStatus = httpStatus,
                failReason = failReason,
                errorType = errorType,
                sentTimestamp = sentTimestamp,
                uuid = uuid,
                failureInvestigation = failureInvestigation,
                retryCount = retryCount,
                isVoiceOverEnabled = isVoiceOverEnabled,
                source = null
            )
        }
    }

    companion object {
        /**
         * Lazy, so the logger is created on first use; in this class that is the first event built
         * with a non-null callState.
         */
        val logger: ViaLogger by lazy { ViaLogger.getLogger(ResponseErrorEvent::class.java) }

        /**
         * These strings are the keys sent to the analytics providers, so renaming one changes the
         * reported field name.
         */
        private const val PARAM_CLIENT_TS = "client_ts"
        private const val PARAM_API_CALL = "api_call"
        private const val PARAM_API_NAME = "api_name"
        private const val PARAM_ERROR_MESSAGE = "error_message"
        private const val PARAM_EXCEPTION = "exception"
        private const val PARAM_EXCEPTION_CAUSE = "exception_cause"
        private const val PARAM_HTTP_STATUS_CODE = "http_status_code"
        private const val PARAM_FAIL_REASON = "fail_reason"
        private const val PARAM_ERROR_TYPE = "error_type"
        private const val PARAM_REQUEST_SENT_TS = "request_sent_ts"
        private const val PARAM_REQUEST_UUID = "uuid"
        private const val PARAM_PLACE_IN_CODE = "place_in_code"
        private const val PARAM_HTTP_CALL_STATE = "http_call_state"
        private const val PARAM_HAS_CONNECTIVITY = "has_connectivity"
        private const val PARAM_RETRY_COUNT = "retry_count"
        private const val PARAM_IS_VOICE_OVER_ENABLED = "is_voice_over_enabled"
        private const val PARAM_ERROR_ORIGIN_IS_SERVER = "error_origin_is_server"
        private const val PARAM_SOURCE = "source"
    }
}
