/*
 * Supplies PickupEtaDisplayModelMapper from
 * ProposalMapperModule.providePickupEtaDisplayModelMapper, passing an Android Context taken from
 * contextProvider on each get(). The mapper it returns is one of the nine inputs that
 * ProposalMapperFactory forwards into ProposalMapper.
 */
package via.rider.features.proposal.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import via.rider.features.proposal.mapper.PickupEtaDisplayModelMapper;

public final class ProposalMapperHelperFactory implements Factory<PickupEtaDisplayModelMapper> {
  private final ProposalMapperModule module;

  private final Provider<Context> contextProvider;

  public ProposalMapperHelperFactory(ProposalMapperModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PickupEtaDisplayModelMapper get() {
    return providePickupEtaDisplayModelMapper(module, contextProvider.get());
  }

  /**
   * Rejects a null module result with NullPointerException. Callers that already have a Context
   * may call it directly.
   */
  public static PickupEtaDisplayModelMapper providePickupEtaDisplayModelMapper(
      ProposalMapperModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePickupEtaDisplayModelMapper(context));
  }
}
