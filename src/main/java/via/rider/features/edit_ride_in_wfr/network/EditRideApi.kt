package via.rider.features.edit_ride_in_wfr.network

import retrofit2.http.Body
import retrofit2.http.POST
import via.rider.frontend.FrontendRequest

interface EditRideApi {
    /** Changes the passengers of a ride that is waiting for its pickup. */
    @POST("/ops/rider/ride/edit_passengers")
    @FrontendRequest
    suspend fun editPassengers(@Body request: EditRidePassengersRequest): EditRidePassengersResponse
}
