package via.rider.features.map.adapters.polylines

import android.content.Context
import androidx.core.graphics.ColorUtils
import com.google.android.gms.maps.GoogleMap
import via.rider.features.map.LiveFixedRoutePathPolyline

/** The path of a live fixed-route trip, in the line's colour and the model's alpha. */
class PolylineRouteAdapter(
    context: Context,
    googleMap: GoogleMap,
) : BasePolylineAdapter<LiveFixedRoutePathPolyline>(context, googleMap) {
    override val widthDp: Float = 5f
    override fun color(model: LiveFixedRoutePathPolyline): Int =
        ColorUtils.setAlphaComponent(model.color, (model.alpha.coerceIn(0f, 1f) * 255).toInt())
}
