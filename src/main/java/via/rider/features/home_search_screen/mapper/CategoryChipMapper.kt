package via.rider.features.home_search_screen.mapper

import via.rider.features.home_search_screen.model.CategoryChipUiModel
import via.rider.features.poi.entity.PlaceTypeConfiguration

/**
 * A place type becomes a category chip labelled with its display name.
 */
class CategoryChipMapper {

    fun map(placeType: PlaceTypeConfiguration): CategoryChipUiModel {
        val name = placeType.displayName.orEmpty()
        return CategoryChipUiModel(
            name = name,
            iconKey = placeType.iconKey,
            typeId = placeType.typeId,
        )
    }
}
