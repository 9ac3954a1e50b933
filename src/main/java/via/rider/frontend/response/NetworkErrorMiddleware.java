/*
 * Turns failed API calls into APIError values and reports them to analytics or crash logging. The
 * networking layer calls interceptNetworkError and interceptResponseError to build errors, and
 * onNetworkError to report them. onNetworkError routes server errors to logServerError and
 * transport or parse failures to logGenericError. Apart from Jackson failures, every path ends in
 * sendErrorEvent, which checks the shared logout-flow repository and sends nothing while a logout
 * is in progress.
 */
package via.rider.frontend.response;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Response;

import via.rider.RiderApplication;
import via.rider.analytics.TrackingExtensionsKt;
import via.rider.features.common.analytics.ResponseErrorEvent;
import via.rider.frontend.error.ErrorParser;
import via.rider.frontend.error.FrontendException;
import via.rider.infra.exception.ExceptionHandlerWrapper;
import via.rider.infra.frontend.APIManager;
import via.rider.infra.frontend.BaseRequest;
import via.rider.infra.frontend.CallState;
import via.rider.infra.frontend.NetworkResponseMiddleware;
import via.rider.infra.frontend.error.APIError;
import via.rider.infra.logging.ViaLogger;
import via.rider.infra.utils.AccessibilityUtils;
import via.rider.infra.utils.ObjectUtils;
import via.rider.repository.IsInLogoutFlowRepository;

import warwick.uni.R;

public class NetworkErrorMiddleware implements NetworkResponseMiddleware {

    private static final ViaLogger LOGGER = ViaLogger.getLogger(BaseRequest.class);
    /**
     * Obtained once in the constructor through a getInstance lookup with the context, then read on
     * every event in sendErrorEvent.
     */
    private IsInLogoutFlowRepository mIsInLogoutFlowRepository;

    public NetworkErrorMiddleware(Context context) {
        mIsInLogoutFlowRepository = IsInLogoutFlowRepository.getInstance(context);
    }

    /**
     * Jackson JsonProcessingException goes to the crash reporter, with the URL logged before the
     * exception, and sends no analytics event. Anything else becomes a client-side event with
     * status 0, the message "null", and the type "Timeout" for SocketTimeoutException or "Other"
     * otherwise.
     */
    private void logGenericError(BaseRequest request,
                                 Call<Response> call,
                                 @Nullable CallState callState,
                                 Throwable t,
                                 Response<Response> response,
                                 long timeTaken,
                                 @Nullable String errorBody) {
        if (t instanceof JsonProcessingException) {
            ExceptionHandlerWrapper instance = ExceptionHandlerWrapper.getInstance();
            instance.logMessage(call.request().url().toString());
            instance.logException(t);
            LOGGER.warning("Request failed, Jackson exceptions: ", t);
        } else {
            sendErrorEvent(request, response, call.request().url().encodedPath(),
                    callState, "null", false, 0, t instanceof SocketTimeoutException ? "Timeout" : "Other", timeTaken, "", t, errorBody);
        }
    }

    private void logServerError(BaseRequest request,
                                Call<Response> call,
                                APIError apiError,
                                Response<Response> response,
                                long timeTaken,
                                @Nullable String errorBody) {
        // The call state comes from APIManager rather than from the caller. An empty message
        // becomes the literal "null" and an empty frontend error becomes "Other". The real HTTP
        // code is read, so response must be non-null here.
        sendErrorEvent(request, response, call.request().url().encodedPath(),
                APIManager.getInstance().getLastStateForCall(call),
                TextUtils.isEmpty(apiError.getMessage()) ? "null" : apiError.getMessage(), true, response.code(),
                TextUtils.isEmpty(apiError.getFrontendError()) ? "Other" : apiError.getFrontendError(), timeTaken, apiError.getUUID(), null, errorBody);
    }

    private void sendErrorEvent(BaseRequest request,
                                Response<Response> response,
                                String encodedPath,
                                @Nullable CallState callState,
                                String errorMessage,
                                boolean isServerSide,
                                int statusCode,
                                String frontendError,
                                long timeTaken,
                                String uuid,
                                Throwable t,
                                @Nullable String errorBody) {

        if (!mIsInLogoutFlowRepository.isInLogoutFlow()) {
            FrontendException parsed;
            try {
                // A null or empty body skips parsing, and any parse exception is swallowed, so a
                // malformed body still yields an event with a null error type.
                parsed = errorBody != null && !errorBody.isEmpty() ? ErrorParser.parseError(errorBody, FrontendException.class) : null;
            } catch (Exception e) {
                LOGGER.verbose("Could not parse error from body");
                parsed = null;
            }
            // The lambda below can only capture an effectively final local, and parsed is assigned
            // in two branches.
            FrontendException finalParsed = parsed;
            // getErrorType is supplied lazily as the preferred value and getErrorTypeAlternative
            // is the fallback; both are null when nothing parsed.
            String error_type = ObjectUtils.resolveOrElse(() -> finalParsed != null ? finalParsed.getErrorType() : null, parsed != null ? parsed.getErrorTypeAlternative() : null);
            TrackingExtensionsKt.trackEvent(ResponseErrorEvent.ResponseErrorEventFactory.createForUrl(encodedPath, isServerSide, errorMessage, t, callState, statusCode,
                    frontendError, error_type, timeTaken, uuid, request.getFailureInvestigation(), request.getRetryCount(), AccessibilityUtils.isVoiceOverEnabled()));
        }
    }

    @Override
    public APIError interceptNetworkError(Call call, Throwable error) {
        // Every transport failure maps to the same localized generic server error, with the
        // original throwable kept.
        return new APIError(RiderApplication.getInstance().getLocalizedResources().getString(R.string.error_server), error);
    }

    @Override
    public APIError interceptResponseError(String callUrl, String errorBody) {
        FrontendException frontendException;
        try {
            // Only IOException is caught here, and JsonProcessingException is one of them; on
            // failure parseNetworkError receives null in place of the parsed exception.
            frontendException = ErrorParser.parseError(errorBody, FrontendException.class);
        } catch (IOException e) {
            LOGGER.verbose("Could not parse via server error from body");
            frontendException = null;
        }
        return ErrorParser.parseNetworkError(callUrl, errorBody, frontendException);
    }

    @Override
    public void onNetworkError(BaseRequest request,
                               Call call,
                               @Nullable Exception serverError,
                               @Nullable Throwable networkError,
                               Response response,
                               @Nullable CallState callState,
                               long timeTaken,
                               @Nullable String errorBody) {
        // serverError takes priority when both are set and must be an APIError, since it is cast
        // without a check. When both are null nothing is logged.
        if (serverError != null) {
            logServerError(request, call, (APIError) serverError, response, timeTaken, errorBody);
        } else if (networkError != null) {
            logGenericError(request, call, callState, networkError, response, timeTaken, errorBody);
        }

    }

}
