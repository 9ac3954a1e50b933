/*
 * Builds a HeartBeatFastRequester by calling AppModule.provideHeartBeatResponseHandler with a
 * HeartBeatInfoRepository, the interface HeartbeatStateFactory binds; a null result throws
 * NullPointerException.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.heartbeat.HeartBeatFastRequester;
import via.rider.features.heartbeat.HeartBeatInfoRepository;

public final class HeartbeatRepositoryFactory {
  public static HeartBeatFastRequester provideHeartbeatRepository(AppModule appModule, HeartBeatInfoRepository heartBeatInfoRepository) {
    return Preconditions.checkNotNullFromProvides(appModule.provideHeartBeatResponseHandler(heartBeatInfoRepository));
  }
}
