/*
 * Static helper that asks ImLateModule for the ImLateMapper. It passes the local feature toggle
 * repository and the heartbeat info repository through unchanged and throws if the module returns
 * null.
 */
package via.rider.features.im_late.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.heartbeat.HeartBeatInfoRepository;
import via.rider.features.im_late.mapper.ImLateMapper;
import via.rider.repository.LocalFeatureToggleRepository;

public final class ImLateMapperFactory {
  public static ImLateMapper provideMapper(ImLateModule instance,
      LocalFeatureToggleRepository feature,
      HeartBeatInfoRepository heartbeatRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideMapper(feature, heartbeatRepository));
  }
}
