package via.rider.features.common.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The common map-screen use cases, for code that Hilt does not inject.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface CommonEntryPoint : ListenForInitialMapActivityBrowseEventUseCaseProvider
