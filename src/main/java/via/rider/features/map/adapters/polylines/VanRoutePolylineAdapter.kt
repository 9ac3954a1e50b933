/*
 * Draws the van's route as a solid 5 dp line in the route-line resource colour.
 */
package via.rider.features.map.adapters.polylines

import android.content.Context
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import via.rider.features.map.PolylineMapElement
import warwick.uni.R

/** The van's route, solid and wider than walking lines. */
class VanRoutePolylineAdapter(
    private val context: Context,
    googleMap: GoogleMap,
) : BasePolylineAdapter<PolylineMapElement>(context, googleMap) {
    override val widthDp: Float = 5f
    /**
     * Any PolylineMapElement is accepted, and only its points and id are used.
     */
    override fun color(model: PolylineMapElement): Int = ContextCompat.getColor(context, R.color.map_route_line)
}
