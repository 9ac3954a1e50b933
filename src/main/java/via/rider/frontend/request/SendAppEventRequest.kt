/*
 * Reports an app event by wrapping the event type and event info, together with identity, city and
 * client details, in a SendAppEventReq and sending it through viaApi.sendAppEvent.
 */
package via.rider.frontend.request

import retrofit2.Call
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.request.body.SendAppEventReq
import via.rider.frontend.response.SendAppEventResponse
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener

/**
 * Both listeners default to null, so callers may leave them out.
 */
class SendAppEventRequest(whoAmI: WhoAmI?,
                          cityId: Long?,
                          clientDetails: ClientDetails?,
                          eventType: String,
                          eventInfo: EventInfo,
                          responseListener: ResponseListener<SendAppEventResponse>? = null,
                          errorListener: ErrorListener? = null)
    : RiderBaseRequest<SendAppEventResponse, SendAppEventReq>(SendAppEventReq(whoAmI, cityId, clientDetails, eventType, eventInfo), responseListener, errorListener) {

    override fun getCall(): Call<SendAppEventResponse> {
        return viaApi.sendAppEvent(requestBody)
    }
}
