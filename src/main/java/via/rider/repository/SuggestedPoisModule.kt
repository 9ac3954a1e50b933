package via.rider.repository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Provides the one store of predefined suggested POIs the whole app shares.
 */
@Module
@InstallIn(SingletonComponent::class)
class SuggestedPoisModule {
    @Provides
    @Singleton
    fun providePredefinedSuggestedPoisRepository(): PredefinedSuggestedPoisRepository =
        PredefinedSuggestedPoisRepository()
}
