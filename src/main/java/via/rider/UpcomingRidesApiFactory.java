/*
 * Creates the UpcomingRidesApi by passing a Retrofit, the type RetrofitFactory supplies, to
 * NetworkModule2.provideUpcomingRidesApi; a null result throws NullPointerException.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import via.rider.features.upcomingrides.data.network.UpcomingRidesApi;

public final class UpcomingRidesApiFactory {
  public static UpcomingRidesApi provideUpcomingRidesApi(NetworkModule2 networkModule2,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(networkModule2.provideUpcomingRidesApi(retrofit));
  }
}
