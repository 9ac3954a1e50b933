/*
 * Gives the idle trip state its map behaviour: map padding is read from and written to its
 * IdleStatePayload, both geodesic lines are hidden, and the marker progress animation is gone. The
 * payload accessors narrow the base class's payload to the type parameter with unchecked casts, so
 * the stored payload must really be of that type.
 */
package via.rider.statemachine.states.idle;

import android.view.View;

import androidx.annotation.Nullable;

import java.util.Map;

import via.rider.components.components.CustomMapView;
import via.rider.statemachine.payload.IdleStatePayload;
import via.rider.statemachine.states.BaseRiderTripState;
import via.rider.statemachine.states.interfaces.IdleStateInterface;
import via.rider.statemachine.states.interfaces.MarkersStateInterface;
import via.smvvm.dimensions.DimensionType;

public class IdleState<Paylod extends IdleStatePayload> extends BaseRiderTripState<Paylod> implements IdleStateInterface<Paylod>, MarkersStateInterface<Paylod> {

    /*+=========================+*
     |          Getters        |
     *+=========================+*/

    @Override
    public Class getPayloadClassType() {
        // The class literal is fixed rather than taken from the type parameter, so a subclass
        // payload type is still reported as IdleStatePayload.
        return IdleStatePayload.class;
    }

    /*+=========================+*
     |        View Logic       |
     *+=========================+*/

    @Override
    public int getMapPadding(DimensionType screenType) {
        return getPayload().getMapPadding(screenType);
    }

    @Nullable
    @Override
    public CustomMapView.GeodesicLineAction getOriginPickupGeodesicLineAction() {
        return CustomMapView.GeodesicLineAction.HIDE;
    }

    @Nullable
    @Override
    public CustomMapView.GeodesicLineAction getOriginDestinationGeodesicLineAction() {
        return CustomMapView.GeodesicLineAction.HIDE;
    }

    @Override
    public Paylod getPayload() {
        return (Paylod) super.getPayload();
    }

    @Override
    public Paylod getStatePayload() {
        return (Paylod) super.getStatePayload();
    }

    public int getMapMarkerProgressAnimationVisibility() {
        return View.GONE;
    }

    @Override
    public Paylod setMapPadding(DimensionType screenType, Integer paddingSize) {
        // Whatever the payload's setter returns is cast to the type parameter and handed back to
        // the caller.
        return (Paylod) getPayload().setMapPadding(screenType, paddingSize);
    }

    @Override
    public Paylod setMapPaddings(Map<DimensionType, Integer> mapPaddings) {
        return (Paylod) getPayload().setMapPaddings(mapPaddings);
    }

}
