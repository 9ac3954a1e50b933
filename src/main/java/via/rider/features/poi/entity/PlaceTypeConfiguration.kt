package via.rider.features.poi.entity

/**
 * A kind of place (POI type) as the app shows it: its id, names, icon and colour, and up to which
 * map zoom its markers are drawn. Cached as JSON, so every field has a default.
 */
data class PlaceTypeConfiguration(
    val typeId: String = "",
    val displayName: String? = null,
    val displayNamePlural: String? = null,
    val iconUrl: String? = null,
    val iconKey: String? = null,
    val color: String? = null,
    val isDisplayedOnMap: Boolean = false,
    val zoomLevelMax: Float = 0f,
    val subServices: List<String> = emptyList(),
)
