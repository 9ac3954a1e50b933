package via.rider.controllers.googlemap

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
}
