/*
 * Turns the repository's place-type configurations into category chip UI models, either once from
 * the current snapshot or on each flow emission. Both paths run the same filter-and-map step.
 */
package via.rider.features.home_search_screen.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import via.rider.features.home_search_screen.mapper.CategoryChipMapper
import via.rider.features.home_search_screen.model.CategoryChipUiModel
import via.rider.features.poi.entity.PlaceTypeConfiguration
import via.rider.features.poi.repository.PlaceTypeRepository

class GetLocationCategoryChipsUseCase(
    private val poiTypesLocalRepository: PlaceTypeRepository,
    private val categoryChipMapper: CategoryChipMapper
) {

    fun getCategoryChips(): List<CategoryChipUiModel> {
        return poiTypesLocalRepository
            .placeTypesOrEmpty
            .toCategoryChips()
    }

    fun observeCategoryChips(): Flow<List<CategoryChipUiModel>> {
        return poiTypesLocalRepository
            .placeTypesFlow
            .map { placeTypes -> placeTypes.toCategoryChips() }
    }

    /**
     * Entries whose displayName is null, empty or only whitespace are dropped before mapping, so
     * three types with one blank name give two chips.
     */
    private fun List<PlaceTypeConfiguration>.toCategoryChips(): List<CategoryChipUiModel> {
        return this
            .filter { placeType -> !placeType.displayName.isNullOrBlank() }
            .map(categoryChipMapper::map)
    }
}
