package via.rider.features.home_search_screen.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import via.rider.features.home_search_screen.model.CategoryChipUiModel
import via.rider.model.AddressType

/**
 * Remembers the category chosen for each address field, so switching between the pickup and the
 * drop-off field shows each field's own category.
 */
class SelectedCategoryForFocusedFieldUseCase {

    private val selections = MutableStateFlow<Map<AddressType, CategoryChipUiModel>>(emptyMap())

    fun getSelectedCategory(addressType: AddressType?): CategoryChipUiModel? =
        addressType?.let { selections.value[it] }

    fun observeSelectedCategory(addressType: AddressType?): Flow<CategoryChipUiModel?> =
        selections.map { current -> addressType?.let { current[it] } }

    /**
     * A null category clears the field's selection.
     */
    fun setSelectedCategory(addressType: AddressType, category: CategoryChipUiModel?) {
        val current = selections.value
        selections.value = if (category == null) current - addressType else current + (addressType to category)
    }

    fun clear() {
        selections.value = emptyMap()
    }
}
