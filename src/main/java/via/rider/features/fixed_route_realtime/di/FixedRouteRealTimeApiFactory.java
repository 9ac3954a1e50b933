/*
 * Creates the fixed-route real-time API from a Retrofit instance through the singleton module
 * object, and throws NullPointerException rather than return null.
 */
package via.rider.features.fixed_route_realtime.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import via.rider.features.fixed_route_realtime.data.api.FixedRouteRealTimeApi;

public final class FixedRouteRealTimeApiFactory {
  public static FixedRouteRealTimeApi provideFixedRouteRealTimeApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(FixedRouteRealTimeModule.INSTANCE.provideFixedRouteRealTimeApi(retrofit));
  }
}
