/*
 * Decides what the preschedule proposals list shows from its payload. Like its parent, it picks
 * geodesic lines from zoomType. Unlike the parent, it works out a proposal timer action from the
 * payload. Both progress visibilities then follow that action, so the progress views appear only
 * while it is START.
 */
package via.rider.statemachine.states.proposal.preschedule

import android.view.View.GONE
import android.view.View.VISIBLE
import com.fasterxml.jackson.annotation.JsonIgnore
import via.rider.components.components.CustomMapView.GeodesicLineAction
import via.rider.components.components.ProposalTimerAction
import via.rider.features.zoom_button.model.type.ProposalZoomType
import via.rider.statemachine.payload.PrescheduleStatePayload
import via.rider.statemachine.states.proposal.IProposalsListState

open class PrescheduleProposalsListState : PrescheduleState<PrescheduleStatePayload>()
    , IProposalsListState
    , IPrescheduleStepState<PrescheduleStatePayload> {
    @JsonIgnore
    override fun getOriginDestinationGeodesicLineAction(): GeodesicLineAction? = if (ProposalZoomType.ORIGIN_DESTINATION == zoomType) {
            GeodesicLineAction.SHOW
        } else {
            GeodesicLineAction.HIDE
        }

    @JsonIgnore
    override fun getOriginPickupGeodesicLineAction(): GeodesicLineAction? = if (ProposalZoomType.ORIGIN_PICKUP == zoomType) {
            GeodesicLineAction.SHOW
        } else {
            GeodesicLineAction.HIDE
        }

    // Starts when the first proposal with an expiry time has one left, or when the payload asks for it
    @JsonIgnore
    override fun getProposalTimerAction(): ProposalTimerAction? = payload?.run {
            // Elvis binds tighter than the comparison, so this tests (first non-null timeToExpiry
            // ?: 0.0) > 0.0. For example, expiries [null, 30.0] give 30.0 and START. An empty or
            // all-null list gives 0.0 and falls through to isStartProposalTimer. A null payload
            // skips the block and yields NONE.
            if (validatePrescheduledRideResponse?.proposals?.mapNotNull { it.timeToExpiry }?.firstOrNull() ?: 0.0 > 0.0) {
                ProposalTimerAction.START
            } else if (isStartProposalTimer == true) {
                ProposalTimerAction.START
            } else {
                ProposalTimerAction.NONE
            }
        } ?: ProposalTimerAction.NONE

    @JsonIgnore
    override fun getProposalsProgressContainerVisibility(): Int = if (proposalTimerAction == ProposalTimerAction.START) {
            VISIBLE
        } else {
            GONE
        }

    @JsonIgnore
    override fun getProposalsProgressVisibility(): Int = if (proposalTimerAction == ProposalTimerAction.START) {
            VISIBLE
        } else {
            // Any other action defers to PrescheduleState, which returns GONE.
            super.getProposalsProgressVisibility()
        }
}
