/*
 * Outcome callback for loading rider configuration: delivers either the response or the APIError
 * that prevented it.
 */
package via.rider.interfaces;

import via.rider.frontend.response.GetRiderConfigurationResponse;
import via.rider.infra.frontend.error.APIError;

public interface RiderConfigurationListener {
    void onError(APIError error);

    void onConfigurationLoaded(GetRiderConfigurationResponse riderConfiguration);
}
