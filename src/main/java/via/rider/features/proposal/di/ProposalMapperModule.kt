/*
 * Tells Hilt how to build the proposal card mapper and its helpers in the singleton component. No
 * provider here carries a scope annotation, so Hilt runs them again for every injection point and
 * each consumer gets its own instance. provideProposalMapper receives nine collaborators from the
 * graph and passes them on by position, so their order must match ProposalMapper's constructor.
 * The other providers create small stateless helpers or wrap the application Context for the
 * repository and ETA mapper.
 */
package via.rider.features.proposal.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import via.rider.account.data_manager.AccountDataManager
import via.rider.features.accept_proposals.usecase.GetProposalOptionUseCase
import via.rider.features.booking_flow.usecases.BookingScheduleRideSelectViewModelDelegate
import via.rider.features.flexity_reader.domain.FlexityReaderConfigRepository
import via.rider.features.map.ui.markers.BookingMarkerMapper
import via.rider.features.proposal.mapper.PickupEtaDisplayModelMapper
import via.rider.features.proposal.mapper.ProposalCtaMapper
import via.rider.features.proposal.mapper.ProposalMapper
import via.rider.features.proposal.usecase.AlternativeLineSelector
import via.rider.features.proposal.usecase.DeeplinkDialogGate
import via.rider.features.proposal.usecase.PickupTimeFormatMapper
import via.rider.features.proposal.usecase.SortedLegLabelsUseCase
import via.rider.features.proposal.usecase.TripDurationFormatter
import via.rider.features.proposal_terms_and_conditions.usecase.TermsAndConditionsUseCase
import via.rider.repository.OneTimeDialogRepository
import via.rider.viewmodel.ProposalFlowsHandler

@Module
@InstallIn(SingletonComponent::class)
class ProposalMapperModule {
    @Provides
    fun provideBookingMarkerMapper(): BookingMarkerMapper = BookingMarkerMapper()

    /**
     * Parameter names differ from their types (getLabelsUseCase is a SortedLegLabelsUseCase, for
     * example). Hilt resolves by type only, so renaming them leaves the graph unchanged.
     */
    @Provides
    fun provideProposalMapper(
        getProposalOptionUseCase: GetProposalOptionUseCase,
        getLabelsUseCase: SortedLegLabelsUseCase,
        bookingMarkerMapper: BookingMarkerMapper,
        bookingButtonMapper: ProposalCtaMapper,
        bookingScheduleRideSelectViewModelDelegate: BookingScheduleRideSelectViewModelDelegate,
        pickupEtaDisplayModelMapper: PickupEtaDisplayModelMapper,
        getAlternativeLinesForProposalCardUseCase: AlternativeLineSelector,
        formatTripDurationUseCase: TripDurationFormatter,
        mapPickupTimeConfigUseCase: PickupTimeFormatMapper,
    ): ProposalMapper =
        ProposalMapper(
            getProposalOptionUseCase,
            getLabelsUseCase,
            bookingMarkerMapper,
            bookingButtonMapper,
            bookingScheduleRideSelectViewModelDelegate,
            pickupEtaDisplayModelMapper,
            getAlternativeLinesForProposalCardUseCase,
            formatTripDurationUseCase,
            mapPickupTimeConfigUseCase,
        )

    @Provides
    fun provideAlternativeLinesUseCase(): AlternativeLineSelector = AlternativeLineSelector()

    /**
     * The gate's OneTimeDialogRepository comes from the provider just below, which creates a new
     * one for each gate.
     */
    @Provides
    fun provideOneTimeDialogUseCase(oneTimeDialogRepository: OneTimeDialogRepository): DeeplinkDialogGate =
        DeeplinkDialogGate(
            oneTimeDialogRepository,
        )

    /**
     * Hilt's application-context qualifier means the repository is handed the Application, never
     * an Activity.
     */
    @Provides
    fun provideOneTimeDialogRepository(
        @ApplicationContext context: Context,
    ): OneTimeDialogRepository = OneTimeDialogRepository(context)

    /**
     * Builds its own AlternativeLineSelector instead of taking one as a parameter, so changes to
     * provideAlternativeLinesUseCase do not reach this mapper.
     */
    @Provides
    fun providePickupEtaDisplayModelMapper(
        @ApplicationContext context: Context,
    ): PickupEtaDisplayModelMapper = PickupEtaDisplayModelMapper(context, AlternativeLineSelector())

    /**
     * Unscoped, so the handler injected here and the one returned by ProposalFlowEntryPoint are
     * different objects.
     */
    @Provides
    fun provideProposalFlowsHandler(): ProposalFlowsHandler = ProposalFlowsHandler()

    /**
     * Both dependencies are resolved from bindings outside this module.
     */
    @Provides
    fun provideTermsAndConditionsUseCase(
        flexityReaderConfigRepository: FlexityReaderConfigRepository,
        accountManager: AccountDataManager,
    ): TermsAndConditionsUseCase {
        return TermsAndConditionsUseCase(
            flexityReaderConfigRepository,
            accountManager,
        )
    }
}
