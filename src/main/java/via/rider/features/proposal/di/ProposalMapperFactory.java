/*
 * Assembles ProposalMapper from nine collaborators through
 * ProposalMapperModule.provideProposalMapper. They cover proposal options, sorted leg labels,
 * booking markers, CTA mapping, a schedule-ride view-model delegate, pickup ETA display,
 * alternative lines, trip duration and pickup time formatting. The constructor only stores the
 * module and one provider per collaborator; construction happens in get(), which resolves all nine
 * and forwards them to the static provideProposalMapper. The factory keeps no mapper, so every
 * get() calls the module again.
 */
package via.rider.features.proposal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import via.rider.features.accept_proposals.usecase.GetProposalOptionUseCase;
import via.rider.features.booking_flow.usecases.BookingScheduleRideSelectViewModelDelegate;
import via.rider.features.map.ui.markers.BookingMarkerMapper;
import via.rider.features.proposal.mapper.PickupEtaDisplayModelMapper;
import via.rider.features.proposal.mapper.ProposalCtaMapper;
import via.rider.features.proposal.mapper.ProposalMapper;
import via.rider.features.proposal.usecase.AlternativeLineSelector;
import via.rider.features.proposal.usecase.PickupTimeFormatMapper;
import via.rider.features.proposal.usecase.SortedLegLabelsUseCase;
import via.rider.features.proposal.usecase.TripDurationFormatter;

public final class ProposalMapperFactory implements Factory<ProposalMapper> {
  private final ProposalMapperModule module;

  private final Provider<GetProposalOptionUseCase> getProposalOptionUseCaseProvider;

  private final Provider<SortedLegLabelsUseCase> sortedLegLabelsUseCaseProvider;

  /**
   * This supplies the marker mapper, which is the type ProposalMarkersFactory produces with no
   * inputs.
   */
  private final Provider<BookingMarkerMapper> bookingMarkerMapperProvider;

  private final Provider<ProposalCtaMapper> proposalCtaMapperProvider;

  /**
   * This holds a BookingScheduleRideSelectViewModelDelegate provider, and the mapper receives its
   * value as the fifth argument.
   */
  private final Provider<BookingScheduleRideSelectViewModelDelegate> viewModelDelegateProvider;

  /**
   * This supplies the ETA display mapper, the type ProposalMapperHelperFactory builds from a
   * Context.
   */
  private final Provider<PickupEtaDisplayModelMapper> pickupEtaDisplayModelMapperProvider;

  /**
   * This supplies the alternative-line selector, the type ProposalUseCaseFactory builds with no
   * inputs.
   */
  private final Provider<AlternativeLineSelector> alternativeLineSelectorProvider;

  private final Provider<TripDurationFormatter> tripDurationFormatterProvider;

  private final Provider<PickupTimeFormatMapper> pickupTimeFormatMapperProvider;

  public ProposalMapperFactory(ProposalMapperModule module,
      Provider<GetProposalOptionUseCase> getProposalOptionUseCaseProvider,
      Provider<SortedLegLabelsUseCase> sortedLegLabelsUseCaseProvider,
      Provider<BookingMarkerMapper> bookingMarkerMapperProvider,
      Provider<ProposalCtaMapper> proposalCtaMapperProvider,
      Provider<BookingScheduleRideSelectViewModelDelegate> viewModelDelegateProvider,
      Provider<PickupEtaDisplayModelMapper> pickupEtaDisplayModelMapperProvider,
      Provider<AlternativeLineSelector> alternativeLineSelectorProvider,
      Provider<TripDurationFormatter> tripDurationFormatterProvider,
      Provider<PickupTimeFormatMapper> pickupTimeFormatMapperProvider) {
    this.module = module;
    this.getProposalOptionUseCaseProvider = getProposalOptionUseCaseProvider;
    this.sortedLegLabelsUseCaseProvider = sortedLegLabelsUseCaseProvider;
    this.bookingMarkerMapperProvider = bookingMarkerMapperProvider;
    this.proposalCtaMapperProvider = proposalCtaMapperProvider;
    this.viewModelDelegateProvider = viewModelDelegateProvider;
    this.pickupEtaDisplayModelMapperProvider = pickupEtaDisplayModelMapperProvider;
    this.alternativeLineSelectorProvider = alternativeLineSelectorProvider;
    this.tripDurationFormatterProvider = tripDurationFormatterProvider;
    this.pickupTimeFormatMapperProvider = pickupTimeFormatMapperProvider;
  }

  /**
   * Every provider is resolved on each call, in the order of provideProposalMapper's parameters. A
   * throwing provider stops the chain before the module runs, and no mapper is cached here.
   */
  @Override
  public ProposalMapper get() {
    return provideProposalMapper(module, getProposalOptionUseCaseProvider.get(), sortedLegLabelsUseCaseProvider.get(), bookingMarkerMapperProvider.get(), proposalCtaMapperProvider.get(), viewModelDelegateProvider.get(), pickupEtaDisplayModelMapperProvider.get(), alternativeLineSelectorProvider.get(), tripDurationFormatterProvider.get(), pickupTimeFormatMapperProvider.get());
  }

  /**
   * Static form for callers that already hold the nine values. The module's result passes through
   * checkNotNullFromProvides, so a null mapper surfaces here as a NullPointerException rather than
   * later at a use site.
   */
  public static ProposalMapper provideProposalMapper(ProposalMapperModule instance,
      GetProposalOptionUseCase getProposalOptionUseCase,
      SortedLegLabelsUseCase sortedLegLabelsUseCase, BookingMarkerMapper bookingMarkerMapper,
      ProposalCtaMapper proposalCtaMapper,
      BookingScheduleRideSelectViewModelDelegate viewModelDelegate,
      PickupEtaDisplayModelMapper pickupEtaDisplayModelMapper,
      AlternativeLineSelector alternativeLineSelector, TripDurationFormatter tripDurationFormatter,
      PickupTimeFormatMapper pickupTimeFormatMapper) {
    return Preconditions.checkNotNullFromProvides(instance.provideProposalMapper(getProposalOptionUseCase, sortedLegLabelsUseCase, bookingMarkerMapper, proposalCtaMapper, viewModelDelegate, pickupEtaDisplayModelMapper, alternativeLineSelector, tripDurationFormatter, pickupTimeFormatMapper));
  }
}
