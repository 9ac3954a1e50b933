package via.rider.statemachine.states.proposal.preschedule

import android.view.View.GONE
import com.fasterxml.jackson.annotation.JsonIgnore
import via.rider.components.components.CustomMapView.GeodesicLineAction
import via.rider.components.components.ProposalTimerAction
import via.rider.features.zoom_button.model.type.ProposalZoomType
import via.rider.statemachine.payload.PrescheduleStatePayload
import via.rider.statemachine.states.proposal.ProposalState

/**
 * Base for preschedule states. The geodesic lines follow zoomType, and timer and proposal progress
 * stay off unless a subclass overrides them.
 */
open class PrescheduleState<out ChildOfPrescheduleStatePayload : PrescheduleStatePayload> : ProposalState<ChildOfPrescheduleStatePayload>() {
    /**
     * zoomType holds one value, so at most one of the two lines is shown.
     */
    @get:JsonIgnore
    override val originDestinationGeodesicLineAction: GeodesicLineAction?
        get() =
            if (ProposalZoomType.ORIGIN_DESTINATION == zoomType) {
                GeodesicLineAction.SHOW
            } else {
                GeodesicLineAction.HIDE
            }

    @get:JsonIgnore
    override val originPickupGeodesicLineAction: GeodesicLineAction?
        get() =
            if (ProposalZoomType.ORIGIN_PICKUP == zoomType) {
                GeodesicLineAction.SHOW
            } else {
                GeodesicLineAction.HIDE
            }

    /**
     * NONE means a subclass must override this to start a timer.
     */
    @get:JsonIgnore
    override val proposalTimerAction: ProposalTimerAction?
        get() = ProposalTimerAction.NONE

    @get:JsonIgnore
    override val proposalsProgressContainerVisibility: Int
        get() = GONE

    @get:JsonIgnore
    override val proposalsProgressVisibility: Int
        get() = GONE
}
