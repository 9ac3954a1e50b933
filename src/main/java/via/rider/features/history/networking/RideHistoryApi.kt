/*
 * Declares two Retrofit suspend POST calls, one for a payment history page and one for a single
 * ride's details.
 */
package via.rider.features.history.networking

import retrofit2.http.Body
import retrofit2.http.POST

import via.rider.frontend.FrontendEndpoint

interface RideHistoryApi {
    @POST("/ops/rider/payment/history")
    @FrontendEndpoint
    suspend fun getPaymentHistory(
        @Body rideHistoryPaymentRequest: RideHistoryPaymentRequest
    ): RideHistoryPaymentResponse
    /**
     * Each call sends its request object as the body and returns the decoded response.
     */
    @POST("/ops/rider/ride/details")
    @FrontendEndpoint
    suspend fun getRideHistoryDetails(
        @Body rideHistoryDetailsReq:RideHistoryDetailsReq
    ):RideHistoryDetailsResponse
}
