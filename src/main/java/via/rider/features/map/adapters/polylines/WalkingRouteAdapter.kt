/*
 * Draws a walking route along the streets as a dotted 4 dp line in the walking-line resource
 * colour.
 */
package via.rider.features.map.adapters.polylines

import android.content.Context
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import via.rider.features.map.WalkingPolylineModel
import warwick.uni.R

/** A walking route along the streets, dotted. */
class WalkingRouteAdapter(
    private val context: Context,
    googleMap: GoogleMap,
) : BasePolylineAdapter<WalkingPolylineModel>(context, googleMap) {
    override val dotted: Boolean = true
    /**
     * The model's points shape the line, while the resource fixes its colour.
     */
    override fun color(model: WalkingPolylineModel): Int = ContextCompat.getColor(context, R.color.map_walking_line)
}
