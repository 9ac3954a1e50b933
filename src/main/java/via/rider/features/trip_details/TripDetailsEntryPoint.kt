package via.rider.features.trip_details

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import via.rider.activities.multileg.MultiLegRepository

/** Lets code outside Hilt reach the trip details singletons. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface TripDetailsEntryPoint {
    fun multiLegRepository(): MultiLegRepository
}
