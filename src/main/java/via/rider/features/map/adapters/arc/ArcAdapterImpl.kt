/*
 * Draws an ArcModel as a single dashed polyline along the quadratic Bezier curve from arcPoints,
 * with its sizes given in dp and converted to pixels by the screen density. Removal comes from
 * ArcAdapter's default, which removes each polyline in the list.
 */
package via.rider.features.map.adapters.arc

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.SphericalUtil
import via.rider.features.map.ArcModel
import via.rider.features.map.RouteSegment

/**
 * The dashed arc between origin and destination.
 */
open class ArcAdapterImpl(
    context: Context,
    private val googleMap: GoogleMap,
) : ArcAdapter<ArcModel> {

    private val density = context.resources.displayMetrics.density

    /**
     * A width of 3 dp with 8 dp dashes and 6 dp gaps gives, at density 2, a 6 px line with 16 px
     * dashes and 12 px gaps.
     */
    override fun draw(model: ArcModel): List<Polyline> {
        val options = PolylineOptions()
            .addAll(arcPoints(model))
            .color(model.color)
            .width(ARC_WIDTH_DP * density)
            .pattern(listOf(Dash(DASH_DP * density), Gap(GAP_DP * density)))
        return listOf(googleMap.addPolyline(options).also { it.tag = model.id })
    }

    companion object {
        private const val ARC_WIDTH_DP = 3f
        private const val DASH_DP = 8f
        private const val GAP_DP = 6f
        private const val CURVATURE = 0.25
        private const val POINTS = 50

        /**
         * Points of a quadratic Bezier curve from start to end that bends to the right, its
         * control point set off the midpoint by [CURVATURE] times the distance.
         */
        fun arcPoints(segment: RouteSegment): List<LatLng> {
            val start = segment.start.googleStyleLatLng
            val end = segment.end.googleStyleLatLng
            val distance = SphericalUtil.computeDistanceBetween(start, end)
            // Equal ends would give no heading and a zero offset, so the two points are returned
            // as they are.
            if (distance == 0.0) return listOf(start, end)
            val heading = SphericalUtil.computeHeading(start, end)
            val middle = SphericalUtil.interpolate(start, end, 0.5)
            // heading + 90 points to the right of the direction of travel. For ends 10 km apart,
            // the control point sits 2.5 km off the midpoint.
            val control = SphericalUtil.computeOffset(middle, distance * CURVATURE, heading + 90)
            // t runs from 0 to 1 in 50 steps, giving 51 points that start exactly at start and end
            // exactly at end. The curve is blended in plain latitude and longitude, not on the
            // sphere.
            return (0..POINTS).map { i ->
                val t = i.toDouble() / POINTS
                val u = 1 - t
                LatLng(
                    u * u * start.latitude + 2 * u * t * control.latitude + t * t * end.latitude,
                    u * u * start.longitude + 2 * u * t * control.longitude + t * t * end.longitude,
                )
            }
        }
    }
}
