package via.rider.infra.frontend;

import androidx.annotation.Nullable;

import retrofit2.Call;
import retrofit2.Response;

import via.rider.infra.frontend.error.APIError;

/**
 * The api result middleware, use this class to scan what the backend will response
 */
public interface NetworkResponseMiddleware {
    /**
     * Process a failed retrofit call and extract {@link APIError} from it
     * @param call the actual retrofit {@link Call} object
     * @param throwable the actual exception a call was throwing
     * @return an {@link APIError} describing the failure, or null
     */
    APIError interceptNetworkError(Call call, Throwable throwable);

    /**
     * Process response {@link okhttp3.ResponseBody} and extract {@link APIError} from it if the request failed
     * @param path the url relative path of the response that was fetched
     * @param errorResponse a {@link okhttp3.ResponseBody#string()} contents
     * @return api error extracted from the response body
     */
    APIError interceptResponseError(String path, String errorResponse);

    /**
     * Called once per failed attempt. For transport failures fail and state are set while
     * apiError, errorResponse and errorResponseMessage are null; for HTTP errors apiError and
     * errorResponse are set, fail and state are null, and errorResponseMessage is null if the body
     * could not be read.
     */
    void onNetworkError(BaseRequest request,
                        Call call,
                        Exception apiError,
                        Throwable fail,
                        Response errorResponse,
                        CallState state,
                        long requestTs,
                        @Nullable String errorResponseMessage
    );
}
