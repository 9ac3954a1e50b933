package via.rider.features.upcomingrides.data.network

import retrofit2.http.GET
import retrofit2.http.Query
import via.rider.features.upcomingrides.data.network.model.UpcomingRidesResponse

interface UpcomingRidesApi {
    /**
     * The rider's journeys whose pickup falls between start and end (ISO-8601 UTC), with the
     * related objects named in include, leaving out legs in the excluded statuses.
     */
    @GET("/rides/rider/rides")
    suspend fun getRides(
        @Query("start_time") startTime: String,
        @Query("end_time") endTime: String,
        @Query("include") include: List<String>,
        @Query("group_by") groupBy: String,
        @Query("exclude_statuses") excludedStatuses: List<String>,
    ): UpcomingRidesResponse
}
