/*
 * Declares the Retrofit endpoint that fetches realtime trips leaving a stop at a given departure
 * time and decodes them into FixedRouteTripsResponse. Retrofit leaves out of the query any
 * optional filter that is left null.
 */
package via.rider.features.fixed_route_realtime.data.api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import via.rider.features.fixed_route_realtime.data.model.FixedRouteTripsResponse

interface FixedRouteRealTimeApi {
    @GET("cm/trips/realtime/{from_stop_id}/{query_departure_time}")
    suspend fun refreshFixedRoute(
        @Path("from_stop_id") fromStopId: String,
        @Path("query_departure_time") queryDepartureTime: Long,
        @Query("projection") projection: String? = null,
        @Query("to_stop_id") toStopId: String? = null,
        @Query("limit") limit: Int? = null,
        @Query("route_ids") routeIds: List<String>? = null,
        @Query("trip_ids") tripIds: List<String>? = null,
    ): FixedRouteTripsResponse

    companion object
}
