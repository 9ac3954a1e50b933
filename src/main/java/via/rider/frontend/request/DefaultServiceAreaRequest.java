/*
 * Supplies a concrete form of ServiceAreaRequest. It builds the ServiceAreaReq from identity,
 * client details, rider id and the feature and amenity lists and sets a retry policy, while the
 * endpoint call comes from the parent's getCall.
 */
package via.rider.frontend.request;

import java.util.List;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.body.ServiceAreaReq;
import via.rider.frontend.response.ServiceAreaResponse;
import via.rider.infra.frontend.RetryPolicy;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class DefaultServiceAreaRequest extends ServiceAreaRequest {
    public DefaultServiceAreaRequest(WhoAmI whoAmI, Long riderId, ClientDetails clientDetails,
                                     ResponseListener<ServiceAreaResponse> responseListener,
                                     ErrorListener errorListener, List<String> featuresList,
                                     List<String> amenitiesList) {
        super(new ServiceAreaReq(whoAmI, clientDetails, riderId, featuresList, amenitiesList),
                responseListener, errorListener);
        // This policy is more persistent than AddPersonaRequest's: up to 7 retries, multiplier 2
        // and initial delay 4. It is set after super(...) and applies to this instance.
        setRetryPolicy(RetryPolicy.newBuilder()
                .withRetryMultiplier(2)
                .withMaxRetries(7)
                .withInitialDelay(4)
                .build());
    }
}
