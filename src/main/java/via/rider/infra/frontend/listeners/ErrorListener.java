package via.rider.infra.frontend.listeners;

import via.rider.infra.frontend.error.APIError;

/**
 * Told when a request fails: an HTTP error parsed by the response middleware, a transport failure
 * or no connectivity.
 */
public interface ErrorListener {
    void onErrorResponse(APIError error);
}
