/*
 * Shows the proposal-choice drawer from the state flows of g1: the countdown, the listed
 * proposals, their proposal options and the last price breakdown fetched. Each proposal row looks
 * up its option by proposalOptionsId. Its button either hands the proposal to
 * g1.openExternalOption, for deep-link options, or to AcceptProposalViewModel.acceptProposal
 * together with g1.rideDetails. "More departures" buttons track an analytics event and pass the
 * leg's lines to AlternativeLinesViewModel. The column's pixel height is reported on every size
 * change, so the drawer host can fit around it.
 */
package via.rider.features.proposal.ui

import android.text.format.DateUtils
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import via.rider.RiderRepositoryEntryPoint
import via.rider.activities.multileg.MultilegLegInfo
import via.rider.analytics.AnalyticsTracker
import via.rider.features.accept_proposals.viewmodel.AcceptProposalViewModel
import via.rider.features.alternative_lines.AlternativeLinesViewModel
import via.rider.features.alternative_lines.analytics.MoreDeparturesClickEvent
import via.rider.features.common.drawer.DrawerScreen
import via.rider.features.flexity_reader.data.network.model.ProductType
import via.rider.frontend.entity.ride.RideProposal
import via.rider.frontend.entity.ride.recurring.LegPreview
import via.rider.repository.RideScheduleRepository
import warwick.uni.R

/**
 * The drawer shown while the rider picks one of the proposals; the toolbar cancel button stays
 * visible on it. It reports its measured height so the map keeps the proposals in view.
 */
class ProposalDrawerScreen : DrawerScreen.Regular() {

    @Composable
    override fun content(
        onHeightCallback: (Int) -> Unit,
        onCoordinatesChanged: (LayoutCoordinates) -> Unit,
        interactionSource: MutableInteractionSource
    ) {
        // The view models come from hiltViewModel, so recomposition reuses the same instances
        // rather than making new ones.
        val proposalsViewModel: g1 = hiltViewModel()
        val acceptProposalViewModel: AcceptProposalViewModel = hiltViewModel()
        val alternativeLinesViewModel: AlternativeLinesViewModel = hiltViewModel()
        // g1 shares these flows with stateIn Eagerly. Each one therefore has a value at first
        // composition, and each emission recomposes the drawer.
        val proposals by proposalsViewModel.proposals.collectAsState()
        val priceBreakdown by proposalsViewModel.priceBreakdown.collectAsState()
        val countdown by proposalsViewModel.countdown.collectAsState()
        val options by proposalsViewModel.proposalOptions.collectAsState()
        // remember has no keys here, so the toggle is read once while the drawer stays in
        // composition. A later change only shows once the drawer re-enters composition.
        val removePriceBreakdown = remember { RiderRepositoryEntryPoint.fromApplication().localFeatureToggleRepository.shouldRemovePriceBreakdown() }
        // onSizeChanged fires again whenever the content changes height, for example when an
        // expired timer swaps the progress bar for the text and button, or when a price breakdown
        // appears.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
                .onSizeChanged { onHeightCallback(it.height) }
                .onGloballyPositioned(onCoordinatesChanged),
        ) {
            // The proposals' time left, counting down; at zero the rider may ask for fresh ones.
            countdown?.let { timer ->
                Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                    if (timer.isExpired) {
                        Text(text = stringResource(id = R.string.proposals_expired))
                        // askAgain dispatches the rebook event and then a fresh
                        // BookingSelectionsEvent, which sends the kept selections to validation
                        // again.
                        TextButton(onClick = proposalsViewModel::askAgain) { Text(text = stringResource(id = R.string.proposals_ask_again)) }
                    } else {
                        LinearProgressIndicator(progress = timer.progress, modifier = Modifier.fillMaxWidth())
                        // formatElapsedTime takes whole seconds, and the division truncates. For
                        // example, 90,500 ms shows as 01:30. When remainingMillis is null, no time
                        // text is shown.
                        timer.remainingMillis?.let { Text(text = stringResource(id = R.string.proposals_time_left, DateUtils.formatElapsedTime(it / 1000L))) }
                    }
                }
            }
            // Each proposal: its pickup and drop-off times and its price, and the button that books it
            // (an external provider's opens the provider's app instead).
            proposals.forEach { proposal ->
                val rideInfo = proposal.rideInfo
                // option is null when the proposal has no options id, or when no option was found
                // for that id. The button then takes the accept path.
                val option = proposal.proposalOptionsId?.let(options::get)
                Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                    // Each of these lines is skipped when its text is null, so the rows can differ
                    // in height.
                    rideInfo?.pickup?.etaDescription?.let { Text(text = it) }
                    rideInfo?.dropoff?.etaDescription?.let { Text(text = it) }
                    rideInfo?.rideCostAsString?.let { Text(text = it) }
                    // A transit leg's other lines, listed in the alternative lines sheet.
                    rideInfo?.legsPreview.orEmpty().filter { !it.alternativeLines.isNullOrEmpty() }.forEach { leg ->
                        TextButton(onClick = { showAlternativeLines(alternativeLinesViewModel, proposal, leg) }) {
                            Text(text = stringResource(id = R.string.more_departures))
                        }
                    }
                    // A null option never equals DEEP_LINK, so the button falls through to the
                    // accept path.
                    Button(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = {
                            if (option?.productType == ProductType.DEEP_LINK) {
                                proposalsViewModel.openExternalOption(proposal, option)
                            } else {
                                // rideDetails is only set once g1 has validated a ride, and it is
                                // null before that.
                                acceptProposalViewModel.acceptProposal(proposal, proposalsViewModel.rideDetails)
                            }
                        },
                    ) {
                        // The button model is only rebuilt when the proposal or the option
                        // changes, not on every recomposition.
                        Text(text = remember(proposal, option) { proposalsViewModel.buttonOf(proposal, option) }.getText())
                    }
                    // How its price adds up, asked for unless the trip toggles remove it.
                    if (!removePriceBreakdown) {
                        // The breakdown arrives asynchronously. Only one is held at a time, so
                        // asking for another proposal's breakdown replaces the one shown.
                        TextButton(onClick = { proposalsViewModel.showPriceBreakdown(proposal) }) {
                            Text(text = stringResource(id = R.string.proposal_price_breakdown))
                        }
                    }
                    // The breakdown is shown only under the proposal whose id it was fetched for.
                    // Items with no text are skipped.
                    priceBreakdown?.takeIf { it.first == proposal.proposalId }?.second?.breakdown?.let { breakdown ->
                        breakdown.items.orEmpty().forEach { item -> item.textForPricingChange?.let { Text(text = it) } }
                        breakdown.total?.let { Text(text = stringResource(id = R.string.proposal_price_breakdown_total, it)) }
                    }
                }
            }
        }
    }

    /** Reports the rider asking for more departures and shows the leg's alternative lines. */
    private fun showAlternativeLines(viewModel: AlternativeLinesViewModel, proposal: RideProposal, leg: LegPreview) {
        // The button is only shown for legs with alternative lines, so this list is normally
        // non-empty when clicked.
        val lines = leg.alternativeLines.orEmpty()
        // The event is tracked before the sheet is shown, using the leg's type and the same lines
        // the sheet will list.
        AnalyticsTracker.track(
            MoreDeparturesClickEvent(
                MultilegLegInfo(proposalUuid = proposal.proposalUUID, proposalType = proposal.proposalType), leg.type,
                RiderRepositoryEntryPoint.fromApplication().localFeatureToggleRepository, RideScheduleRepository.getInstance(), lines,
            )
        )
        viewModel.showLines(lines)
    }
}
