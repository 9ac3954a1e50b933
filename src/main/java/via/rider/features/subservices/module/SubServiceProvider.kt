/*
 * Hilt entry point on the singleton component that lets non-injected code reach the stored
 * sub-service choice and the cached ids of the sub-services the account last offered.
 */
package via.rider.features.subservices.module

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import via.rider.features.subservices.repository.SubServiceCacheStore
import via.rider.features.subservices.repository.SubServiceLocalCache

/**
 * Lets code outside injection reach the sub-service stores.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface SubServiceProvider {
    fun subServiceCacheStore(): SubServiceCacheStore

    fun subServiceLocalCache(): SubServiceLocalCache
}
