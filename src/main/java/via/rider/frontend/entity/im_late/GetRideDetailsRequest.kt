/*
 * Requests details for a list of bookings: the constructor packs identity, city, client details
 * and booking ids into a RideDetailsRequestBody and hands it, with the optional listeners, to
 * RiderBaseRequest.
 */
package via.rider.frontend.entity.im_late

import retrofit2.Call
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.clientinfo.ClientDetails
import via.rider.frontend.request.RiderBaseRequest
import via.rider.infra.frontend.listeners.ErrorListener
import via.rider.infra.frontend.listeners.ResponseListener

class GetRideDetailsRequest(
    whoAmI: WhoAmI?,
    cityId: Long?,
    clientDetails: ClientDetails?,
    bookingIds: List<Long>,
    responseListener: ResponseListener<GetRideDetailsResponse>? = null,
    errorListener: ErrorListener? = null)
    : RiderBaseRequest<GetRideDetailsResponse, RideDetailsRequestBody>(RideDetailsRequestBody(whoAmI, cityId, clientDetails, bookingIds), responseListener, errorListener) {

    /**
     * Sends the body built in the constructor through viaApi.getRideDetails, and the reply comes
     * back as GetRideDetailsResponse.
     */
    override fun getCall(): Call<GetRideDetailsResponse> =
        viaApi.getRideDetails(requestBody)
}
