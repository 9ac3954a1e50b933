/*
 * Retrofit endpoints that register and remove the device's push token on the server. The POST
 * sends a PushTokenRequest body and returns a Call, and the suspending DELETE is keyed by user
 * type and app id.
 */
package via.rider.features.user_engagement.push_notifications.network

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Query

interface FcmTokenApi {
    @POST("/bfm/v1/push-token")
    fun sendFcmTokenToServer(@Body body: PushTokenRequest) : Call<Any>

    @DELETE("/bfm/v1/push-token")
    suspend fun deleteFcmToken(
        @Query("userType") userType: String,
        @Query("appId") appId: String,
    ): Response<Unit>
}
