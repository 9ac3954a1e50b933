/*
 * Contract for states that drive map markers: per-screen-type map padding, read and written
 * through the payload type, plus nullable actions for the origin-pickup and origin-destination
 * geodesic lines.
 */
package via.rider.statemachine.states.interfaces;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Map;

import via.rider.components.components.CustomMapView;
import via.smvvm.dimensions.DimensionType;
import via.statemachine.StateInterface;

public interface MarkersStateInterface<Payload> extends StateInterface<Payload> {

    /**
     * The padding accessors carry JsonIgnore, so Jackson leaves them out of a state's JSON.
     */
    @JsonIgnore
    int getMapPadding(DimensionType screenType);

    @Nullable
    CustomMapView.GeodesicLineAction getOriginPickupGeodesicLineAction();

    @Nullable
    CustomMapView.GeodesicLineAction getOriginDestinationGeodesicLineAction();

    @JsonIgnore
    Payload setMapPadding(DimensionType screenType, Integer paddingSize);

    @JsonIgnore
    Payload setMapPaddings(Map<DimensionType, Integer> mapPaddings);

}
