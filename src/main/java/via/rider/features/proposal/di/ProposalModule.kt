/*
 * Supplies singleton-component bindings for proposal terms and conditions, proposal acceptance and
 * proposal navigation. Each object is built from collaborators that Hilt resolves from other
 * modules. The providers are unscoped, so every injection point receives a freshly constructed
 * object.
 */
package via.rider.features.proposal.di

import android.content.res.Resources
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import via.rider.account.AccountCredentialsRepository
import via.rider.features.accept_proposals.usecase.AcceptProposalsUseCase
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.features.city.CityManager
import via.rider.features.common.drawer.DrawerRouter
import via.rider.features.deeplinks.repository.DeeplinkRepository
import via.rider.features.dialog.DialogManager
import via.rider.features.dialog.ProposalNavigator
import via.rider.features.extra_passengers.di.repository.ProposalFlowHelperRepository
import via.rider.features.proposal_terms_and_conditions.repository.ProposalTermsAndConditionsRepository
import via.rider.repository.PrescheduleRepository
import via.rider.statemachine.TripStateMachine
import via.rider.util.ClientUtil

@Module
@InstallIn(SingletonComponent::class)
class ProposalModule {

    @Provides
    fun provideProposalTermsAndConditionsRepository(
        accountRepository: AccountCredentialsRepository,
        cityManager: CityManager,
        clientUtil: ClientUtil,
        isUserJwtAuthenticatedUseCase: JwtSessionChecker,
    ): ProposalTermsAndConditionsRepository {
        // The JWT checker is received last but passed second. Arguments are positional, so this
        // order must follow the repository constructor, not the parameter list above.
        return ProposalTermsAndConditionsRepository(
            accountRepository,
            isUserJwtAuthenticatedUseCase,
            cityManager,
            clientUtil,
        )
    }

    /**
     * Acceptance depends only on the preschedule repository.
     */
    @Provides
    fun provideAcceptProposalsUseCase(prescheduleRepository: PrescheduleRepository): AcceptProposalsUseCase =
        AcceptProposalsUseCase(prescheduleRepository)

    /**
     * Resources is passed third, ahead of the trip state machine, which differs from the parameter
     * order here. Any edit to ProposalNavigator's constructor must be mirrored in this positional
     * call.
     */
    @Provides
    fun provideProposalNavigator(
        drawerRouter: DrawerRouter,
        dialogManager: DialogManager,
        tripStateMachine: TripStateMachine,
        proposalFlowHelperRepository: ProposalFlowHelperRepository,
        resources: Resources,
        deeplinkRepository: DeeplinkRepository,
    ): ProposalNavigator =
        ProposalNavigator(
            drawerRouter,
            dialogManager,
            resources,
            tripStateMachine,
            proposalFlowHelperRepository,
            deeplinkRepository,
        )
}
