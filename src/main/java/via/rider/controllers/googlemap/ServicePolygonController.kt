package via.rider.controllers.googlemap

import androidx.annotation.ColorInt
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import via.rider.model.ServiceArea

/**
 * The service area as shown on the map (ServiceArea carries which part is shown).
 */
object ServicePolygonController {

    /**
     * How much of the map the service area covers: [FAR_AREA] shades everything outside the
     * permitted areas; [WHOLE_WORLD] when there are none, so nothing is shaded.
     */
    enum class ShownArea {
        FAR_AREA,
        WHOLE_WORLD,
    }

    /** The world's outline, as far north and south as the map shows. */
    private val world = listOf(
        LatLng(85.0, -180.0), LatLng(85.0, 0.0), LatLng(85.0, 179.99),
        LatLng(-85.0, 179.99), LatLng(-85.0, 0.0), LatLng(-85.0, -180.0),
    )

    /**
     * Draws [serviceArea] on [googleMap]: for [ShownArea.FAR_AREA] one polygon in [shadeColor]
     * over the world with the permitted areas left out as holes; nothing for
     * [ShownArea.WHOLE_WORLD]. Returns the polygon drawn, if any.
     */
    fun draw(googleMap: GoogleMap, serviceArea: ServiceArea, @ColorInt shadeColor: Int): Polygon? {
        if (serviceArea.shownArea != ShownArea.FAR_AREA) return null
        val options = PolygonOptions().addAll(world).fillColor(shadeColor).strokeWidth(0f)
        serviceArea.polygons.forEach { options.addHole(it) }
        return googleMap.addPolygon(options)
    }
}
