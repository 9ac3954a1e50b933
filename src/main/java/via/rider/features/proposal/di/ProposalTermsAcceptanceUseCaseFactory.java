/*
 * Supplies TermsAndConditionsUseCase from ProposalMapperModule.provideTermsAndConditionsUseCase,
 * combining a FlexityReaderConfigRepository with an AccountDataManager. Both come from providers
 * resolved on each get(), config first and account second. They then pass through the static
 * provideTermsAndConditionsUseCase for the null check. The factory keeps no instance between
 * calls.
 */
package via.rider.features.proposal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import via.rider.features.flexity_reader.domain.FlexityReaderConfigRepository;
import via.rider.features.proposal_terms_and_conditions.usecase.TermsAndConditionsUseCase;
import via.rider.account.data_manager.AccountDataManager;

public final class ProposalTermsAcceptanceUseCaseFactory implements Factory<TermsAndConditionsUseCase> {
  private final ProposalMapperModule module;

  private final Provider<FlexityReaderConfigRepository> configRepositoryProvider;

  private final Provider<AccountDataManager> accountDataManagerProvider;

  public ProposalTermsAcceptanceUseCaseFactory(ProposalMapperModule module,
      Provider<FlexityReaderConfigRepository> configRepositoryProvider,
      Provider<AccountDataManager> accountDataManagerProvider) {
    this.module = module;
    this.configRepositoryProvider = configRepositoryProvider;
    this.accountDataManagerProvider = accountDataManagerProvider;
  }

  @Override
  public TermsAndConditionsUseCase get() {
    return provideTermsAndConditionsUseCase(module, configRepositoryProvider.get(), accountDataManagerProvider.get());
  }

  /**
   * Public static path for callers holding both dependencies. A null use case from the module
   * becomes a NullPointerException here rather than at first use.
   */
  public static TermsAndConditionsUseCase provideTermsAndConditionsUseCase(
      ProposalMapperModule instance, FlexityReaderConfigRepository configRepository,
      AccountDataManager accountDataManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideTermsAndConditionsUseCase(configRepository, accountDataManager));
  }
}
