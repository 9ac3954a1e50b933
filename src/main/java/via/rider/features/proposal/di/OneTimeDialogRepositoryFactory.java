/*
 * Supplies OneTimeDialogRepository from ProposalMapperModule.provideOneTimeDialogRepository, which
 * needs only an Android Context pulled from contextProvider on each get(). Its output is the input
 * type of ProposalOneTimeDialogUseCaseFactory.
 */
package via.rider.features.proposal.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import via.rider.repository.OneTimeDialogRepository;

public final class OneTimeDialogRepositoryFactory implements Factory<OneTimeDialogRepository> {
  private final ProposalMapperModule module;

  private final Provider<Context> contextProvider;

  public OneTimeDialogRepositoryFactory(ProposalMapperModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OneTimeDialogRepository get() {
    return provideOneTimeDialogRepository(module, contextProvider.get());
  }

  /**
   * Throws NullPointerException when the module returns null, instead of handing a null repository
   * to its consumers.
   */
  public static OneTimeDialogRepository provideOneTimeDialogRepository(ProposalMapperModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideOneTimeDialogRepository(context));
  }
}
