/*
 * Base for proposal trip states: map padding and zoom type are read from the ProposalStatePayload
 * held by the base state, and padding updates are written back to it. By default both geodesic
 * line actions are NONE and the proposal timer is STOP, the proposal progress views are visible,
 * and the marker progress animation is gone; subclasses override these to change what the map
 * shows.
 */
package via.rider.statemachine.states.proposal;

import android.view.View;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Map;

import via.rider.components.components.CustomMapView;
import via.rider.components.components.ProposalTimerAction;
import via.rider.features.zoom_button.model.type.ProposalZoomType;
import via.rider.statemachine.payload.ProposalStatePayload;
import via.rider.statemachine.states.BaseRiderTripState;
import via.rider.statemachine.states.interfaces.MarkersStateInterface;
import via.smvvm.dimensions.DimensionType;

public abstract class ProposalState<ChildOfProposalStatePayload extends ProposalStatePayload> extends BaseRiderTripState<ChildOfProposalStatePayload> implements MarkersStateInterface<ChildOfProposalStatePayload> {

    @Override
    public Class getPayloadClassType() {
        // Always returns the base payload class, whatever payload subtype the type parameter
        // names.
        return ProposalStatePayload.class;
    }

    @Override
    public ChildOfProposalStatePayload getPayload() {
        return (ChildOfProposalStatePayload) super.getPayload();
    }

    @Override
    public ChildOfProposalStatePayload getStatePayload() {
        return (ChildOfProposalStatePayload) super.getStatePayload();
    }

    public int getMapMarkerProgressAnimationVisibility() {
        return View.GONE;
    }

    /**
     * JsonIgnore here and on the two setters keeps these payload-derived values out of the state's
     * serialized JSON.
     */
    @JsonIgnore
    @Override
    public int getMapPadding(DimensionType screenType) {
        return getPayload().getMapPadding(screenType);
    }

    @Override
    public CustomMapView.GeodesicLineAction getOriginPickupGeodesicLineAction() {
        // Returns NONE, a separate value from the HIDE that the idle state uses; the list state
        // replaces it with SHOW or HIDE, depending on the zoom type.
        return CustomMapView.GeodesicLineAction.NONE;
    }

    @Override
    public CustomMapView.GeodesicLineAction getOriginDestinationGeodesicLineAction() {
        return CustomMapView.GeodesicLineAction.NONE;
    }

    @JsonIgnore
    public ProposalZoomType getZoomType() {
        return getPayload().getProposalZoomType();
    }

    @JsonIgnore
    @Override
    public ChildOfProposalStatePayload setMapPadding(DimensionType screenType, Integer paddingSize) {
        return (ChildOfProposalStatePayload) getPayload().setMapPadding(screenType, paddingSize);
    }

    @JsonIgnore
    @Override
    public ChildOfProposalStatePayload setMapPaddings(Map<DimensionType, Integer> mapPaddings) {
        return (ChildOfProposalStatePayload) getPayload().setMapPaddings(mapPaddings);
    }

    /*+=========================+*
     |   Proposals ViewMethods   |
     *+=========================+*/

    public int getProposalsProgressVisibility() {
        return View.VISIBLE;
    }

    public int getProposalsProgressContainerVisibility() {
        return View.VISIBLE;
    }

    public int getVisibility() {
        return View.VISIBLE;
    }

    public ProposalTimerAction getProposalTimerAction() {
        // STOP is the default; the list state overrides it with START.
        return ProposalTimerAction.STOP;
    }

}
