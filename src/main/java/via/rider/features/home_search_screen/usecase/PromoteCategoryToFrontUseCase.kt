package via.rider.features.home_search_screen.usecase

import via.rider.features.home_search_screen.model.CategoryChipUiModel

/**
 * Moves the chip of the selected category to the front of the chip row, keeping the order of the
 * others; with no selection (or an unknown one) the row is unchanged.
 */
class PromoteCategoryToFrontUseCase {

    operator fun invoke(chips: List<CategoryChipUiModel>, selectedTypeId: String?): List<CategoryChipUiModel> {
        if (selectedTypeId == null) return chips
        val selected = chips.firstOrNull { it.typeId == selectedTypeId } ?: return chips
        return listOf(selected) + chips.filterNot { it.typeId == selectedTypeId }
    }
}
