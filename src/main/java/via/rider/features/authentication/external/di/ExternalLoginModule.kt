/*
 * Builds the ExternalLoginApi from a supplied Retrofit instance, so its base URL and converters
 * come from that instance.
 */
package via.rider.features.authentication.external.di

import retrofit2.Retrofit
import via.rider.features.authentication.external.data.network.ExternalLoginApi

interface ExternalLoginModule {

    companion object ExternalLoginApiProvider {
        fun createExternalLoginApi(retrofit: Retrofit): ExternalLoginApi {
            return retrofit.create(ExternalLoginApi::class.java)
        }
    }
}
