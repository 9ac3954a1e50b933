/*
 * Declares the suspending Retrofit call that POSTs a rider heartbeat request body to the heartbeat
 * endpoint and returns the parsed response.
 */
package via.rider.features.heartbeat.network

import retrofit2.http.POST
import retrofit2.http.Body
import via.rider.frontend.FrontendRequest
import via.rider.frontend.request.body.HeartBeatRequest
import via.rider.frontend.response.HeartBeatResponse

interface HeartBeatApi {

    @POST("/ops/rider/heartbeat")
    @FrontendRequest
    suspend fun sendHeartBeatRequest(@Body heartBeatRequest: HeartBeatRequest): HeartBeatResponse
}
