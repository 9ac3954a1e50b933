/*
 * Sends an InitPaymentProviderReq through viaApi.initPaymentProvider. The response and error
 * listeners are handed to RiderBaseRequest along with the body.
 */
package via.rider.frontend.request

import retrofit2.Call
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener

class InitPaymentProviderRequest(requestBody: InitPaymentProviderReq,
                                 responseListener: ResponseListener<InitPaymentProviderResponse?>,
                                 errorListener: ErrorListener)
    : RiderBaseRequest<InitPaymentProviderResponse?, InitPaymentProviderReq?>(requestBody, responseListener, errorListener) {

    /**
     * Builds the Retrofit call from the body kept by the base class.
     */
    override fun getCall(): Call<InitPaymentProviderResponse?> {
        return viaApi.initPaymentProvider(requestBody)
    }
}
