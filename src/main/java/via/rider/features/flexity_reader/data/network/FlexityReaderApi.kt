/*
 * Declares the Retrofit call that posts a settings request and returns the rider's Flexity Reader
 * configuration, which may be null.
 */
package via.rider.features.flexity_reader.data.network

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

import via.rider.features.flexity_reader.data.network.model.FlexityReaderConfig
import via.rider.features.flexity_reader.data.network.model.FlexityReaderConfigRequestBody
import via.rider.frontend.ApiEndpoint

interface FlexityReaderApi {
  /**
   * Only the app version header varies per call; leaving out the body sends the shared default
   * request.
   */
  @Headers("Content-Type: application/json", "x-via-app-client-type: rider", "x-via-app-platform: android")
  @ApiEndpoint
  @POST("/flexity-reader/v2/rider/settings")
  suspend fun getFlexityReaderConfig(
    @Header("x-via-app-version") appVersionName: String,
    @Body request: FlexityReaderConfigRequestBody = FlexityReaderConfigRequestBody.DEFAULT
  ): FlexityReaderConfig?
}
