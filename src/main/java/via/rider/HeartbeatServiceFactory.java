/*
 * Builds the HeartBeatPoller by forwarding six collaborators to AppModule.provideHeartBeatManager:
 * account data, the heartbeat info repository, the foreground tracker, the location provider, the
 * heartbeat mapper and the HeartBeatApi. Within this package, HeartbeatStateFactory,
 * BackgroundManagerFactory and HeartBeatApiFactory supply three of those types. A null return
 * throws NullPointerException.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.account.data_manager.AccountDataManager;
import via.rider.background.manager.AppForegroundTracker;
import via.rider.features.heartbeat.HeartBeatInfoRepository;
import via.rider.features.heartbeat.HeartBeatPoller;
import via.rider.features.heartbeat.mapper.HeartbeatMapper;
import via.rider.features.heartbeat.network.HeartBeatApi;
import via.rider.util.ViaLocationProvider2;

public final class HeartbeatServiceFactory {
  public static HeartBeatPoller provideHeartbeatService(AppModule appModule,
      AccountDataManager accountDataManager, HeartBeatInfoRepository heartBeatInfoRepository,
      AppForegroundTracker appForegroundTracker, ViaLocationProvider2 viaLocationProvider,
      HeartbeatMapper heartbeatMapper, HeartBeatApi heartBeatApi) {
    return Preconditions.checkNotNullFromProvides(appModule.provideHeartBeatManager(accountDataManager, heartBeatInfoRepository, appForegroundTracker, viaLocationProvider, heartbeatMapper, heartBeatApi));
  }
}
