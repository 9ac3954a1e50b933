/*
 * Builds the FixedRouteRealTimeApi client from the given Retrofit, which supplies its base URL and
 * converters.
 */
package via.rider.features.fixed_route_realtime.di

import retrofit2.Retrofit
import via.rider.features.fixed_route_realtime.data.api.FixedRouteRealTimeApi

object FixedRouteRealTimeModule {
    fun provideFixedRouteRealTimeApi(retrofit: Retrofit): FixedRouteRealTimeApi =
        retrofit.create(FixedRouteRealTimeApi::class.java)
}
