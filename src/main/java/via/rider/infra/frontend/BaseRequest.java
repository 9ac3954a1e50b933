/*
 * Runs one Retrofit call per request and routes its outcome to a response listener or an error
 * listener. A subclass supplies the Call through getCall. send stores it, counts the attempt on
 * the retry policy, checks connectivity and enqueues it. Failures go through handleFailure to the
 * middleware's onNetworkError and then to handleRetryPolicy, which either schedules send() again
 * or delivers an error. Unsuccessful or wrongly typed responses go through handleError. Listeners,
 * retry policy and the cancel flag are shared by the first send and every retry, and the callbacks
 * and scheduled retries check isCancelled before acting.
 */
package via.rider.infra.frontend;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;

import warwick.uni.R;
import via.rider.infra.ViaInfra;
import via.rider.infra.exception.ExceptionHandlerWrapper;
import via.rider.infra.frontend.error.APIError;
import via.rider.infra.frontend.error.NoConnectivityException;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;
import via.rider.infra.logging.ViaLogger;
import via.rider.infra.model.RequestFailureInvestigation;
import via.rider.infra.utils.ActivityUtil;
import via.rider.infra.utils.ConnectivityUtils;

/**
 * Base abstract class for network requests.
 * Handles responses, errors and retries.
 *
 * @param <Response>  Response POJO the Retrofit will map the response to.
 * @param <Request> Request body POJO.
 */
@SuppressWarnings("Convert2Lambda")
public abstract class BaseRequest<Response extends IBaseResponse, Request extends IBaseReq> {
    private static final ViaLogger LOGGER = ViaLogger.getLogger(BaseRequest.class);
    /**
     * Compared with the policy's try count so that Jackson exceptions are logged only on that
     * attempt; getRetryCount also returns it when no policy is set.
     */
    private static final int FIRST_RETRY_ATTEMPT_NUMBER = 1;

    /**
     * Fixed at construction; subclasses read it through getRequestBody when building their Call.
     */
    private final Request mRequest;

    /**
     * The call sent most recently, replaced on every send including retries; cancel(),
     * isCancelled() and each retry act on this call.
     */
    private Call<Response> mCall;
    
    /**
     * When null, a failure is never retried and goes straight to the error listener, except for
     * no-connectivity failures, which onNotConnected reports.
     */
    @Nullable
    protected RetryPolicy mRetryPolicy;
    /**
     * When set, its toString is logged as a warning on every enqueued failure.
     */
    @Nullable
    protected RequestFailureInvestigation mFailureInvestigation;
    
    /**
     * Both listeners may be null, and notifications are then skipped; send(listener,
     * errorListener) replaces them.
     */
    private ResponseListener<Response> mResponseListener;
    private ErrorListener mErrorListener;
    /**
     * volatile so a cancel made on one thread is seen by isCancelled on the thread that runs
     * callbacks or scheduled retries.
     */
    private volatile boolean isRequestCanceled = false;

    /**
     * Get the request's response call
     *
     * @return request's response call
     */
    @NonNull
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    protected abstract Call<Response> getCall();

    /**
     * request's constructor
     *
     * @param request       request body
     * @param listener      listener to the response
     * @param errorListener listener to the request's failure (including logic failure, not only connection error)
     */
    public BaseRequest(Request request, ResponseListener<Response> listener, ErrorListener errorListener) {
        mResponseListener = listener;
        mErrorListener = errorListener;
        mRequest = request;
    }

    /**
     * Set the RetryPolicy for the request.
     */
    public @NonNull
    BaseRequest setRetryPolicy(@Nullable RetryPolicy retryPolicy) {
        // Should be set before send, because send increments the policy's try count on every
        // attempt.
        mRetryPolicy = retryPolicy;
        return this;
    }

    /**
     * Set the {@link RequestFailureInvestigation} for the request.
     */
    public @NonNull
    BaseRequest setFailureInvestigation(@Nullable RequestFailureInvestigation failureInvestigation) {
        mFailureInvestigation = failureInvestigation;
        return this;
    }

    @Nullable
    public RequestFailureInvestigation getFailureInvestigation() {
        return mFailureInvestigation;
    }

    /**
     * The listeners given here stay in place for later retries, because a retry calls send() with
     * no arguments.
     */
    public final void send(ResponseListener<Response> listener, ErrorListener errorListener) {
        mResponseListener = listener;
        mErrorListener = errorListener;
        send();
    }

    /**
     * Send the request.
     */
    public final void send() {
        // Every retry also re-enters here, so the default sendInternal asks getCall for a fresh
        // Call each time; a Retrofit Call can be enqueued only once.
        sendInternal();
    }

    /**
     * Send the request.
     */
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    protected void sendInternal() {
        send(getCall());
    }

    /**
     * Passing false makes notifyErrorListener set the finished-retries flag to true on this error.
     */
    private void onNotConnected() {
        ActivityUtil.runOnMainThread(
            () -> notifyErrorListener(
                new NoConnectivityException(getContext().getString(
                    R.string.no_connection_error
                )),
                false));

    }

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    protected void send(Call<Response> call) {
        // Stored before the connectivity check so that cancel() and isCancelled() act on this call
        // even when it is never enqueued.
        mCall = call;
        // Sent to the middleware's onNetworkError on both the failure path and the error-response
        // path.
        final long sentTs = System.currentTimeMillis();
        if (mRetryPolicy != null) {
            // Counted before the connectivity check, so an attempt that never leaves the device
            // still uses up a try.
            mRetryPolicy.increaseTry();
        }
        // When offline nothing is enqueued. handleRetryPolicy may schedule a retry, and
        // onNotConnected always reports the error. handleRetryPolicy skips its own report for
        // NoConnectivityException, so the listener is not told twice.
        if (!isConnected()) {
            LOGGER.verbose("NetworkRequest: Cancelled Request: " + call.request().url() + "; Request #" + hashCode());
            handleRetryPolicy(mCall, new NoConnectivityException(getContext().getString(R.string.no_connection_error)));
            onNotConnected();
            return;
        }

        LOGGER.verbose("NetworkRequest: Send request: " + call.request().url() + "; Request #" + hashCode());
        call.enqueue(new Callback<Response>() {
            @Override
            public void onFailure(@NonNull Call<Response> failedCall, @NonNull Throwable t) {
                LOGGER.warning("NetworkRequest: " + failedCall.request().url() + " failed. Request #" + hashCode() + "; isCancelled() = " + isCancelled(), t);

                if (!isCancelled()) {
                    // Goes through the static helper, which casts the calls back to this class's
                    // Response type with raw types.
                    dispatchFailure(BaseRequest.this, failedCall, t, call, sentTs);
                }

            }

            @Override
            public void onResponse(@NonNull Call<Response> responseCall, @NonNull retrofit2.Response<Response> response) {
                LOGGER.debug("NetworkRequest: response received. Request #" + hashCode() + "; isCancelled() = " + isCancelled());
                if (!isCancelled()) {
                    handleResponse(responseCall, response, call, sentTs);
                }

            }
        });
    }

    /**
     * Supplies the strings and the connectivity check; subclasses may override it.
     */
    protected Context getContext() {
        return ViaInfra.getContext();
    }

    /**
     * Order: log the investigation, read the last CallState that APIManager holds for the sent
     * call, report to the middleware with no APIError or response, then apply the retry policy.
     */
    private void handleFailure(@NonNull Call<Response> call,
                               @NonNull Throwable t, Call<Response> sentCall, long sentTs) {
        if (mFailureInvestigation != null) {
            LOGGER.warning(mFailureInvestigation.toString());
        }
        final CallState lastCallState = APIManager.getInstance().getLastStateForCall(sentCall);
        NetworkModule.getResponseMiddleWare().onNetworkError(this, sentCall, null, t, null, lastCallState, sentTs, null);
        handleRetryPolicy(call, t);
    }

    /**
     * Takes wildcard calls and casts them to raw Call, so the caller must pass calls whose type
     * matches req's Response type.
     */
    static void dispatchFailure(BaseRequest req,
        Call<?> call,
        Throwable t,
        Call<?> sentCall,
        long sentTs
    ) {
        req.handleFailure((Call) call, t, (Call) sentCall, sentTs);
    }

    private void handleRetryPolicy(@NonNull Call<Response> call, @NonNull Throwable t) {
        // Restricting this to the first try keeps a repeated parse failure from being logged on
        // every retry.
        if (mRetryPolicy == null || mRetryPolicy.getTryCount() == FIRST_RETRY_ATTEMPT_NUMBER) {
            logException(call, t);
        }

        if (mRetryPolicy != null && mRetryPolicy.shouldRetry()) {
            final boolean isConnected = isConnected();
            // The delay is doubled while offline: a getDelay of 1000 waits 2000 before retrying
            // without a connection.
            final long retryDelay = isConnected ?
                mRetryPolicy.getDelay() :
                mRetryPolicy.getDelay() * 2L;
            LOGGER.debug(String.format(
                "Handling RetryPolicy {isConnected:%s, retryDelay:%d}",
                isConnected,
                retryDelay));

            // If the request was cancelled while waiting, the retry does nothing. Otherwise it
            // cancels the previous call and sends a new Call obtained from getCall.
            ActivityUtil.scheduleOnMainThread(() -> {
                    if (isCancelled()) {
                        return;
                    }
                    if (mCall != null) {
                        mCall.cancel();
                    }
                    send();
            }, retryDelay);
        }
        else if (!(t instanceof NoConnectivityException)) {
            // With no retry left, the middleware turns the throwable into an APIError, which its
            // contract allows to be null. Passing true sets the finished-retries flag only when
            // the policy is absent or refuses further retries.
            ActivityUtil.runOnMainThread(
                () -> notifyErrorListener(NetworkModule
                        .getResponseMiddleWare()
                        .interceptNetworkError(
                        call, t),
                        true));
        }
    }

    private boolean isConnected() {
        return ConnectivityUtils.isConnected(getContext());
    }

    private void logException(@NonNull Call<Response> call, @Nullable Throwable t) {
        // Only JsonProcessingException, meaning Jackson failed to parse or map the body, is sent
        // to the exception handler together with the request URL.
        if (t != null && t instanceof JsonProcessingException) {
            final ExceptionHandlerWrapper exceptionHandler = ExceptionHandlerWrapper.getInstance();
            exceptionHandler.logMessage(call.request().url().toString());
            exceptionHandler.logException(t);
            LOGGER.warning("Request failed, Jackson exceptions: ", t);
        }
    }

    /**
     * Handle request's response or error
     *
     * @param call     request's response call
     * @param response Retrofit response
     */
    @SuppressWarnings("unchecked")
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    protected void handleResponse(@NonNull Call<Response> call, @NonNull final retrofit2.Response<Response> response, @NonNull Call<Response> sentCall, long sentTs) {
        // A 2xx status alone is not enough: a null body, for example from a 204 response, fails
        // the instanceof test and goes to handleError.
        if (response.isSuccessful()) {
            final Object body = response.body();
            if (body instanceof IBaseResponse)
                ActivityUtil.runOnMainThread(() -> notifyResponseListener((Response) body));
            else {
                LOGGER.warning(String.format(Locale.getDefault(), "Can't cast %s to IBaseResponse", body));
                // For a successful response Retrofit's errorBody() is null, so the middleware
                // receives an empty string here.
                handleError(call, response, sentTs);
            }
        } else {
            handleError(call, response, sentTs);
        }
    }

    /**
     * Handle response's error
     *
     * @param call     request's response call
     * @param response Retrofit response
     */
    protected void handleError(@NonNull Call<Response> call, @NonNull retrofit2.Response<Response> response, long sentTs) {
        // ResponseBody.string() consumes the body, so it is read once into this variable; if
        // reading fails, the variable stays null.
        String errorBody = null;
        try {
            if (response.errorBody() != null) {
                errorBody = response.errorBody().string();
            }
        } catch (Exception e) {
            LOGGER.verbose("Could not read error body");
        }

        APIError apiError;
        try {
            // A null body is passed as "". Any exception from the middleware is replaced by an
            // empty APIError, so the listener always receives an APIError object.
            apiError = NetworkModule
                    .getResponseMiddleWare()
            .interceptResponseError(call.request().url().encodedPath(), errorBody == null ? "" : errorBody);
        } catch (Exception e) {
            apiError = new APIError();
        }

        final APIError resultError = apiError;
        // The listener is notified before the middleware's onNetworkError. Unlike handleFailure,
        // this path passes no CallState and no throwable.
        ActivityUtil.runOnMainThread(() -> notifyErrorListener(resultError));
        NetworkModule.getResponseMiddleWare().onNetworkError(
                this,
                call,
                apiError,
                null,
                response,
                null,
                sentTs,
                errorBody);
    }

    /**
     * calling {@link ErrorListener#onErrorResponse(APIError)} with the given {@link APIError}
     *
     * @param apiError the {@link APIError} to deliver
     */
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    private void notifyErrorListener(APIError apiError) {
        // With false, notifyErrorListener always sets the finished-retries flag to true.
        notifyErrorListener(apiError, false);
    }

    protected void notifyErrorListener(APIError apiError, boolean isRetriesFinished) {
        // With isRetriesFinished false the flag is true. With true, the flag is true only when
        // there is no policy or shouldRetry() returns false.
        if (apiError != null)
            apiError.setFinishedRetries(!isRetriesFinished || mRetryPolicy == null || !mRetryPolicy.shouldRetry());
        if (mErrorListener != null)
            mErrorListener.onErrorResponse(apiError);
    }

    /**
     * calling {@link ResponseListener#onResponse(IBaseResponse)} with the given response
     *
     * @param response the object of response POJO that the Retrofit has mapped.
     */
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    protected void notifyResponseListener(Response response) {
        if (mResponseListener != null)
            mResponseListener.onResponse(response);
    }

    public boolean isCancelled() {
        // Before the first send mCall is null, so only the flag counts. After a send, cancelling
        // either the call or this request is enough.
        return (mCall != null && mCall.isCanceled()) || isRequestCanceled;
    }

    public void cancel() {
        LOGGER.debug("NetworkRequest: cancel request #" + hashCode());
        // send does not check this flag, but the enqueue callbacks and scheduled retries do, so
        // they drop their work after this.
        isRequestCanceled = true;
        if (mCall != null) {
            mCall.cancel();
        }
    }

    public int getRetryCount() {
        // Returns 1 when no policy is set, the same value as a first attempt.
        return mRetryPolicy == null ? FIRST_RETRY_ATTEMPT_NUMBER : mRetryPolicy.getTryCount();
    }


    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    protected Request getRequestBody() {
        return mRequest;
    }
}
