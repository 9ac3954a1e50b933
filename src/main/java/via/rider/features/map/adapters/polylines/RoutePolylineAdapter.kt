/*
 * Draws the trip's walking legs as dotted 4 dp lines in the walking-line colour.
 */
package via.rider.features.map.adapters.polylines

import android.content.Context
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import via.rider.features.map.TripDetailsWalkingPolyline
import warwick.uni.R

/** A walking leg of the trip, dotted. */
class RoutePolylineAdapter(
    private val context: Context,
    googleMap: GoogleMap,
) : BasePolylineAdapter<TripDetailsWalkingPolyline>(context, googleMap) {
    override val dotted: Boolean = true
    /**
     * The colour comes from a resource, not from the model, so every walking leg looks the same
     * and an update sets the same colour again.
     */
    override fun color(model: TripDetailsWalkingPolyline): Int = ContextCompat.getColor(context, R.color.map_walking_line)
}
