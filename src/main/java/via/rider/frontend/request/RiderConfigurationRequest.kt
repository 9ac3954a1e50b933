/*
 * Fetches rider configuration for the listed sub-services. It builds a RiderConfigurationReq from
 * identity, city and client details and sends it through viaApi.getRiderConfigurations.
 */
package via.rider.frontend.request

import retrofit2.Call
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.request.body.RiderConfigurationReq
import via.rider.frontend.response.GetRiderConfigurationResponse
import via.rider.infra.frontend.RetryPolicy
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener

class RiderConfigurationRequest(whosAsking: WhoAmI?, cityId: Long?, clientDetails: ClientDetails?,
                                subServiceForConfiguration : List<String>,
                                listener: ResponseListener<GetRiderConfigurationResponse>?,
                                errorListener: ErrorListener?, useRetryPolicy: Boolean)
    : RiderBaseRequest<GetRiderConfigurationResponse, RiderConfigurationReq>(
    RiderConfigurationReq(whosAsking, cityId, clientDetails, subServiceForConfiguration),
    listener, errorListener) {

    init {
        // When useRetryPolicy is false, no policy is set here, so whatever RiderBaseRequest does
        // by default applies. When it is true, the policy uses an initial delay of 1, at most 5
        // retries and a retry multiplier of 2.
        if(useRetryPolicy){
            setRetryPolicy(RetryPolicy.newBuilder().withInitialDelay(1).withMaxRetries(5)
                .withRetryMultiplier(2).build())
        }
    }

    override fun getCall(): Call<GetRiderConfigurationResponse> {
        return viaApi.getRiderConfigurations(requestBody)
    }
}
