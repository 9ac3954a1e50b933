package via.rider.features.home_search_screen.model

/**
 * UI model for a category chip.
 */
data class CategoryChipUiModel(
    val name: String,
    val iconKey: String?,
    val typeId: String,
    val contentDescription: String = name
)
