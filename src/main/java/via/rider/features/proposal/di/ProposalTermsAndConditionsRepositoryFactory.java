/*
 * Supplies ProposalTermsAndConditionsRepository through
 * ProposalModule.provideProposalTermsAndConditionsRepository, feeding it account credentials, the
 * CityManager, ClientUtil and a JwtSessionChecker. The constructor only stores the module and four
 * providers. get() resolves them in that order and forwards them to the static method, which
 * applies the non-null check. It is built from ProposalModule, like ProposalAcceptUseCaseFactory
 * and ProposalDialogFactory, rather than from ProposalMapperModule.
 */
package via.rider.features.proposal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import via.rider.account.AccountCredentialsRepository;
import via.rider.features.authentication.jwt.domain.JwtSessionChecker;
import via.rider.features.city.CityManager;
import via.rider.features.proposal_terms_and_conditions.repository.ProposalTermsAndConditionsRepository;
import via.rider.util.ClientUtil;

public final class ProposalTermsAndConditionsRepositoryFactory implements Factory<ProposalTermsAndConditionsRepository> {
  private final ProposalModule module;

  private final Provider<AccountCredentialsRepository> accountRepositoryProvider;

  private final Provider<CityManager> cityManagerProvider;

  private final Provider<ClientUtil> clientUtilProvider;

  /**
   * The field is named jwtDomainProvider but is typed JwtSessionChecker. Its value reaches the
   * module as the last argument.
   */
  private final Provider<JwtSessionChecker> jwtDomainProvider;

  public ProposalTermsAndConditionsRepositoryFactory(ProposalModule module,
      Provider<AccountCredentialsRepository> accountRepositoryProvider,
      Provider<CityManager> cityManagerProvider, Provider<ClientUtil> clientUtilProvider,
      Provider<JwtSessionChecker> jwtDomainProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.cityManagerProvider = cityManagerProvider;
    this.clientUtilProvider = clientUtilProvider;
    this.jwtDomainProvider = jwtDomainProvider;
  }

  @Override
  public ProposalTermsAndConditionsRepository get() {
    // No repository is kept here; each call runs the module method again with freshly fetched
    // inputs.
    return provideProposalTermsAndConditionsRepository(module, accountRepositoryProvider.get(), cityManagerProvider.get(), clientUtilProvider.get(), jwtDomainProvider.get());
  }

  public static ProposalTermsAndConditionsRepository provideProposalTermsAndConditionsRepository(
      ProposalModule instance, AccountCredentialsRepository accountRepository,
      CityManager cityManager, ClientUtil clientUtil, JwtSessionChecker jwtDomain) {
    return Preconditions.checkNotNullFromProvides(instance.provideProposalTermsAndConditionsRepository(accountRepository, cityManager, clientUtil, jwtDomain));
  }
}
