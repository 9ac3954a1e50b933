/*
 * Draws a ride leg as one polyline through the points that ArcAdapterImpl.arcPoints computes from
 * the model, in the model's colour with round ends at both sides, and tags the line with the
 * model's id.
 */
package via.rider.features.map.adapters.arc

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import via.rider.features.map.ArcRouteModel

/**
 * A ride leg without a known path, drawn as a solid arc from its start to its end.
 */
class ArcRouteAdapter(
    context: Context,
    private val googleMap: GoogleMap,
) : ArcAdapter<ArcRouteModel> {

    /**
     * Pixels per dp: at density 2.5, the 4 dp width becomes 10 px.
     */
    private val density = context.resources.displayMetrics.density

    override fun draw(model: ArcRouteModel): List<Polyline> {
        val options = PolylineOptions()
            .addAll(ArcAdapterImpl.arcPoints(model))
            .color(model.color)
            .width(ROUTE_WIDTH_DP * density)
            .startCap(RoundCap())
            .endCap(RoundCap())
        // Returns a one-element list; the tag lets a click on the line find its model.
        return listOf(googleMap.addPolyline(options).also { it.tag = model.id })
    }

    private companion object {
        const val ROUTE_WIDTH_DP = 4f
    }
}
