/*
 * Draws a proposal's straight walking line as a dotted 4 dp line in the walking-line colour.
 */
package via.rider.features.map.adapters.polylines

import android.content.Context
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import via.rider.features.map.ProposalStraightWalkingPolyline
import warwick.uni.R

/** The straight walk to a proposal's pickup or from its drop-off, dotted. */
class WalkingPolylineAdapter(
    private val context: Context,
    googleMap: GoogleMap,
) : BasePolylineAdapter<ProposalStraightWalkingPolyline>(context, googleMap) {
    /**
     * Dotted with a gap as wide as the line, built by BasePolylineAdapter.
     */
    override val dotted: Boolean = true
    /**
     * Shares the walking colour resource with RoutePolylineAdapter and WalkingRouteAdapter.
     */
    override fun color(model: ProposalStraightWalkingPolyline): Int = ContextCompat.getColor(context, R.color.map_walking_line)
}
