/*
 * Builds a ProposalModel from one RideProposal plus the request context the caller passes in. Ids,
 * type and legs are copied from the proposal. Labels come from SortedLegLabelsUseCase, and the
 * button comes from ProposalCtaMapper. Price and legs come from the proposal's rideInfo, when it
 * has one.
 */
package via.rider.features.proposal.mapper

import via.rider.features.accept_proposals.usecase.GetProposalOptionUseCase
import via.rider.features.booking_flow.usecases.BookingScheduleRideSelectViewModelDelegate
import via.rider.features.map.ui.markers.BookingMarkerMapper
import via.rider.features.proposal.model.ProposalId
import via.rider.features.proposal.model.ProposalModel
import via.rider.features.proposal.usecase.AlternativeLineSelector
import via.rider.features.proposal.usecase.PickupTimeFormatMapper
import via.rider.features.proposal.usecase.SortedLegLabelsUseCase
import via.rider.features.proposal.usecase.TripDurationFormatter
import via.rider.frontend.entity.ride.RideProposal
import via.rider.viewmodel.mapactivity.entities.OriginSelection

/**
 * Maps one [RideProposal] of a validation response to the [ProposalModel] shown in the proposal
 * list: its ids, sorted leg labels, price and call-to-action button.
 */
class ProposalMapper(
    private val getProposalOptionUseCase: GetProposalOptionUseCase,
    private val getLabelsUseCase: SortedLegLabelsUseCase,
    private val bookingMarkerMapper: BookingMarkerMapper,
    private val bookingButtonMapper: ProposalCtaMapper,
    private val bookingScheduleRideSelectViewModelDelegate: BookingScheduleRideSelectViewModelDelegate,
    private val pickupEtaDisplayModelMapper: PickupEtaDisplayModelMapper,
    private val getAlternativeLinesForProposalCardUseCase: AlternativeLineSelector,
    private val formatTripDurationUseCase: TripDurationFormatter,
    private val mapPickupTimeConfigUseCase: PickupTimeFormatMapper,
) {

    /**
     * Origin, destination and requestId are passed through unchanged and may be null. None of them
     * affects the labels, the price or the button.
     */
    fun mapProposal(
        proposal: RideProposal,
        origin: OriginSelection?,
        destination: OriginSelection?,
        requestId: String?,
    ): ProposalModel {
        // rideInfo may be null. The model then gets an empty leg list and a null price, but it
        // still gets labels and a button.
        val rideInfo = proposal.rideInfo
        // ProposalId keeps both the UUID and the numeric id, so either form of id stays available
        // on the model.
        return ProposalModel(
            proposalId = ProposalId(proposal.proposalUUID, proposal.proposalId),
            requestId = requestId,
            proposalType = proposal.proposalType,
            rideProposal = proposal,
            origin = origin,
            destination = destination,
            legsPreview = rideInfo?.legsPreview.orEmpty(),
            labels = getLabelsUseCase.getSortedLabels(proposal),
            price = rideInfo?.rideCostAsString,
            // Without a container the button carries the plain book/reserve label.
            button = bookingButtonMapper.buildProposalCta(null, null),
        )
    }
}
