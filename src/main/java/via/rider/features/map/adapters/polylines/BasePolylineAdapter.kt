/*
 * Draws line models as polylines tagged with the model's id. Subclasses choose the colour and may
 * override the width, the dotting and the z-index, and draw turns the model's points into
 * PolylineOptions. Update keeps the drawn polyline and replaces only its points and colour, so the
 * width, pattern and z-index stay as first drawn.
 */
package via.rider.features.map.adapters.polylines

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import via.rider.features.map.PolylineMapElement

/**
 * A polyline adapter with one style per adapter: [color], width in dp, and dotted or solid.
 */
abstract class BasePolylineAdapter<M : PolylineMapElement>(
    context: Context,
    protected val googleMap: GoogleMap,
) : PolylineAdapter<M> {

    /**
     * Pixels per dp: at density 3, the 4 dp default width becomes 12 px.
     */
    private val density = context.resources.displayMetrics.density

    protected abstract fun color(model: M): Int

    protected open val widthDp: Float = 4f

    protected open val dotted: Boolean = false

    protected open val zIndex: Float = 0f

    override fun draw(model: M): Polyline? {
        val options = PolylineOptions()
            .addAll(model.latLngs.map { it.googleStyleLatLng })
            .color(color(model))
            .width(widthDp * density)
            .zIndex(zIndex)
            .startCap(RoundCap())
            .endCap(RoundCap())
        // Solid lines get no pattern; dotted ones alternate a dot with a gap.
        if (dotted) {
            options.pattern(dottedPattern())
        }
        return googleMap.addPolyline(options).also { it.tag = model.id }
    }

    override fun update(drawn: Polyline, model: M): Polyline? {
        drawn.points = model.latLngs.map { it.googleStyleLatLng }
        drawn.color = color(model)
        return drawn
    }

    /**
     * The gap equals the line's pixel width, for example 12 px for 4 dp at density 3.
     */
    private fun dottedPattern(): List<PatternItem> = listOf(Dot(), Gap(widthDp * density))
}
