/*
 * Turns the injected Retrofit instance into a generated AuthenticationApi client that Hilt can
 * inject anywhere in the app.
 */
package via.rider.features.authentication.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit
import via.rider.features.authentication.data.network.AuthenticationApi

/**
 * Hilt module that provides the Retrofit [AuthenticationApi] for the Authentication feature.
 */
@InstallIn(SingletonComponent::class)
@Module
interface AuthenticationApiModule {

    companion object {

        /**
         * Unscoped, so each injection calls retrofit.create again for a new proxy.
         */
        @Provides
        fun provideAuthenticationApi(retrofit: Retrofit): AuthenticationApi =
            retrofit.create(AuthenticationApi::class.java)
    }
}
