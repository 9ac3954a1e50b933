/*
 * Binds debug tooling: an unqualified Interceptor backed by MocksInterceptor, which NetworkModule2
 * adds as its last interceptor, and a DevSettingsRepository.
 */
package via.rider

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.Interceptor
import via.rider.features.debug.settings.repository.DevSettingsRepository
import via.rider.features.debug.settings.repository.DevSettingsRepositoryImpl
import via.rider.frontend.interceptors.MocksInterceptor

@Module
@InstallIn(SingletonComponent::class)
class DebugProvidersModule {
    @Provides
    fun provideDebugInterceptor(): Interceptor = MocksInterceptor()

    @Singleton
    @Provides
    fun provideDebugSettingsRepository(): DevSettingsRepository = DevSettingsRepositoryImpl()
}
