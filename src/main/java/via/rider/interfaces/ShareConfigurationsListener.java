/*
 * Outcome callback for fetching share configurations: the loaded response on success, or a
 * Throwable on failure.
 */
package via.rider.interfaces;

import via.rider.frontend.response.GetShareConfigurationsResponse;

public interface ShareConfigurationsListener {
    void onShareConfigurationsLoaded(GetShareConfigurationsResponse getShareConfigurationsResponse);

    void onFailure(Throwable error);
}
