/*
 * Lets code outside Hilt injection reach the singleton component's LocationResolverProvider
 * members.
 */
package via.rider.features.location.usecase

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface LocationUseCaseEntryPoint : LocationResolverProvider
