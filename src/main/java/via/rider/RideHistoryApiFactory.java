/*
 * Creates the RideHistoryApi by passing a Retrofit, the type RetrofitFactory supplies, to
 * NetworkModule2.provideRideHistoryApi; a null result throws NullPointerException.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import via.rider.features.history.networking.RideHistoryApi;

public final class RideHistoryApiFactory {
  public static RideHistoryApi provideRideHistoryApi(NetworkModule2 networkModule2,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(networkModule2.provideRideHistoryApi(retrofit));
  }
}
