/*
 * Base for the preschedule states here. It chooses map geodesic lines from the inherited zoomType:
 * at most one of the origin-destination and origin-pickup lines is SHOW, and any other zoom type
 * hides both. By default it turns the proposal timer off and hides both progress views. Subclasses
 * override these when a step needs them.
 */
package via.rider.statemachine.states.proposal.preschedule

import android.view.View.GONE
import com.fasterxml.jackson.annotation.JsonIgnore
import via.rider.components.components.CustomMapView.GeodesicLineAction
import via.rider.components.components.ProposalTimerAction
import via.rider.features.zoom_button.model.type.ProposalZoomType
import via.rider.statemachine.payload.PrescheduleStatePayload
import via.rider.statemachine.states.proposal.ProposalState

open class PrescheduleState<ChildOfPrescheduleStatePayload : PrescheduleStatePayload> : ProposalState<ChildOfPrescheduleStatePayload>() {
    @JsonIgnore
    override fun getOriginDestinationGeodesicLineAction(): GeodesicLineAction? =
            if (ProposalZoomType.ORIGIN_DESTINATION == zoomType) {
                GeodesicLineAction.SHOW
            } else {
                GeodesicLineAction.HIDE
            }

    @JsonIgnore
    override fun getOriginPickupGeodesicLineAction(): GeodesicLineAction? =
            if (ProposalZoomType.ORIGIN_PICKUP == zoomType) {
                GeodesicLineAction.SHOW
            } else {
                GeodesicLineAction.HIDE
            }

    /**
     * NONE is only the default; the proposals list works out its own action and the validate
     * request returns STOP.
     */
    @JsonIgnore
    override fun getProposalTimerAction(): ProposalTimerAction? = ProposalTimerAction.NONE

    @JsonIgnore
    override fun getProposalsProgressContainerVisibility(): Int = GONE

    @JsonIgnore
    override fun getProposalsProgressVisibility(): Int = GONE
}
