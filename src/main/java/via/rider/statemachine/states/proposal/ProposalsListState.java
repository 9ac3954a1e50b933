/*
 * Deprecated proposal state that shows at most one geodesic line, chosen by the payload's zoom
 * type, and starts the proposal timer instead of stopping it.
 */
package via.rider.statemachine.states.proposal;

import com.fasterxml.jackson.annotation.JsonIgnore;

import via.rider.components.components.CustomMapView;
import via.rider.components.components.ProposalTimerAction;
import via.rider.features.zoom_button.model.type.ProposalZoomType;

@Deprecated
public class ProposalsListState extends ProposalState implements IProposalsListState {

    @Override
    @JsonIgnore
    public CustomMapView.GeodesicLineAction getOriginPickupGeodesicLineAction() {
        // Calling equals on the constant means a null zoom type yields HIDE instead of throwing;
        // for example, ORIGIN_PICKUP gives SHOW here and HIDE for the destination line.
        if(ProposalZoomType.ORIGIN_PICKUP.equals(getZoomType())) {
            return CustomMapView.GeodesicLineAction.SHOW;
        }
        return CustomMapView.GeodesicLineAction.HIDE;
    }

    @Override
    @JsonIgnore
    public CustomMapView.GeodesicLineAction getOriginDestinationGeodesicLineAction() {
        if(ProposalZoomType.ORIGIN_DESTINATION.equals(getZoomType())) {
            return CustomMapView.GeodesicLineAction.SHOW;
        }
        return CustomMapView.GeodesicLineAction.HIDE;
    }

    @Override
    public ProposalTimerAction getProposalTimerAction() {
        return ProposalTimerAction.START;
    }

}
