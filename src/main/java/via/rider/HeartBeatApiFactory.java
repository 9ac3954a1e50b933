/*
 * Creates the HeartBeatApi through NetworkModule2 from a Retrofit instance;
 * HeartbeatServiceFactory takes this API type as its last input. A null result throws
 * NullPointerException.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import via.rider.features.heartbeat.network.HeartBeatApi;

public final class HeartBeatApiFactory {
  public static HeartBeatApi provideHeartBeatApi(NetworkModule2 networkModule2, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(networkModule2.provideHeartBeatApi(retrofit));
  }
}
