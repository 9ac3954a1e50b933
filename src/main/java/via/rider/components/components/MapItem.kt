/*
 * Pairs a map element model with the Google Maps object drawn for it: a single polyline, a marker,
 * or a list of polylines for an arc. Each variant takes its id from the model.
 */
package via.rider.components.components

import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import via.rider.features.map.LatLngMapElement
import via.rider.features.map.MapElement
import via.rider.features.map.PolylineMapElement
import via.rider.features.map.RouteSegment

internal sealed interface MapItem {

    val id: String
    val model: MapElement

    data class GoogleMapPolyline(
        override val model: PolylineMapElement,
        val polyline: Polyline
    ) : MapItem {

        /**
         * Because id is declared in the class body, it is not part of the data class's equals or
         * hashCode; those compare model and polyline only.
         */
        override val id: String = model.id
    }

    data class GoogleMapMarker(
        override val model: LatLngMapElement,
        val marker: Marker
    ) : MapItem {

        override val id: String = model.id
    }

    /**
     * Every polyline in the list belongs to the one route segment and shares its id.
     */
    data class GoogleMapArc(
        override val model: RouteSegment,
        val arc: List<Polyline>
    ) : MapItem {

        override val id: String = model.id
    }
}
