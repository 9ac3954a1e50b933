/*
 * Exposes HeartBeatInfoRepositoryImpl as the HeartBeatInfoRepository interface through
 * AppModule.bindHeartBeatRepository; the poller, fast-requester and passengers-and-luggage
 * factories take that interface. A null result throws NullPointerException.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.heartbeat.HeartBeatInfoRepository;
import via.rider.features.heartbeat.HeartBeatInfoRepositoryImpl;

public final class HeartbeatStateFactory {
  public static HeartBeatInfoRepository provideHeartbeatState(AppModule appModule,
      HeartBeatInfoRepositoryImpl heartBeatInfoRepositoryImpl) {
    return Preconditions.checkNotNullFromProvides(appModule.bindHeartBeatRepository(heartBeatInfoRepositoryImpl));
  }
}
