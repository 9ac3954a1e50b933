/*
 * Supplies ProposalNavigator from ProposalModule.provideProposalNavigator, which takes six
 * collaborators: a drawer router, a dialog manager, the trip state machine, a proposal-flow helper
 * repository, Android Resources and a deeplink repository. The constructor stores one provider per
 * collaborator. get() resolves all six and passes them through the static
 * provideProposalNavigator, where a null module result becomes a NullPointerException. No
 * navigator is retained between calls.
 */
package via.rider.features.proposal.di;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import via.rider.features.common.drawer.DrawerRouter;
import via.rider.features.deeplinks.repository.DeeplinkRepository;
import via.rider.features.dialog.DialogManager;
import via.rider.features.dialog.ProposalNavigator;
import via.rider.features.extra_passengers.di.repository.ProposalFlowHelperRepository;
import via.rider.statemachine.TripStateMachine;

public final class ProposalDialogFactory implements Factory<ProposalNavigator> {
  private final ProposalModule module;

  private final Provider<DrawerRouter> drawerRouterProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  private final Provider<TripStateMachine> stateMachineProvider;

  private final Provider<ProposalFlowHelperRepository> proposalFlowHelperRepositoryProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * The field is named deepLinkRepositoryProvider but is typed DeeplinkRepository. Its value
   * reaches the module as the last argument.
   */
  private final Provider<DeeplinkRepository> deepLinkRepositoryProvider;

  public ProposalDialogFactory(ProposalModule module, Provider<DrawerRouter> drawerRouterProvider,
      Provider<DialogManager> dialogManagerProvider,
      Provider<TripStateMachine> stateMachineProvider,
      Provider<ProposalFlowHelperRepository> proposalFlowHelperRepositoryProvider,
      Provider<Resources> resourcesProvider,
      Provider<DeeplinkRepository> deepLinkRepositoryProvider) {
    this.module = module;
    this.drawerRouterProvider = drawerRouterProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.stateMachineProvider = stateMachineProvider;
    this.proposalFlowHelperRepositoryProvider = proposalFlowHelperRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.deepLinkRepositoryProvider = deepLinkRepositoryProvider;
  }

  /**
   * All six providers are resolved eagerly, in declaration order, before the module runs. If any
   * provider throws, the module is never invoked and nothing is built.
   */
  @Override
  public ProposalNavigator get() {
    return provideProposalNavigator(module, drawerRouterProvider.get(), dialogManagerProvider.get(), stateMachineProvider.get(), proposalFlowHelperRepositoryProvider.get(), resourcesProvider.get(), deepLinkRepositoryProvider.get());
  }

  /**
   * Callers that already hold the six values can call this directly and still get the null check
   * that get() relies on.
   */
  public static ProposalNavigator provideProposalNavigator(ProposalModule instance,
      DrawerRouter drawerRouter, DialogManager dialogManager, TripStateMachine stateMachine,
      ProposalFlowHelperRepository proposalFlowHelperRepository, Resources resources,
      DeeplinkRepository deepLinkRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideProposalNavigator(drawerRouter, dialogManager, stateMachine, proposalFlowHelperRepository, resources, deepLinkRepository));
  }
}
