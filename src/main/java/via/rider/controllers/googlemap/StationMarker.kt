/*
 * Holds a station's map marker, which may be null, together with its selection and
 * edge-on-polyline flags.
 */
package via.rider.controllers.googlemap

import com.google.android.gms.maps.model.Marker

class StationMarker(var marker: Marker?, var isSelectedStation: Boolean, var isEdgeOnPolyline: Boolean)
