package via.rider.activities.multileg

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** Lets code outside Hilt reach the multi-leg repository, which holds the polled trip legs. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface MultiLegPollerProvider {
    fun multiLegRepository(): MultiLegRepository
}
