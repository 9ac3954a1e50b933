/*
 * Supplies the Hilt singleton graph with a LoginApi that Retrofit implements from the interface.
 * Only the companion object carries @Module, so the enclosing interface adds no bindings.
 */
package via.rider.features.authentication.login.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit
import via.rider.features.authentication.login.data.network.LoginApi

interface LoginModule {
    @Module
    @InstallIn(SingletonComponent::class)
    companion object Provider {
        @Provides
        fun provideLoginApi(retrofit: Retrofit): LoginApi =
            retrofit.create(LoginApi::class.java)
    }
}
