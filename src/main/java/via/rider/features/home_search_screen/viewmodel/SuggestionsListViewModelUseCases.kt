/*
 * Bundles eleven collaborators into one value so they can be passed together. They are five
 * suggestion sources (favorite, Google, POI, recent and current location), two checks
 * (accessibility and whether location categories are enabled), category chip and selected-category
 * lookups, category promotion, and a loaded-search-result state mapper.
 */
package via.rider.features.home_search_screen.viewmodel

import via.rider.features.common.use_case.IsAccessibilityEnabledUseCase
import via.rider.features.home_search_screen.mapper.LoadedSearchResultStateMapper
import via.rider.features.home_search_screen.usecase.GetCurrentLocationSuggestionUseCase
import via.rider.features.home_search_screen.usecase.GetFavoriteSuggestionsUseCase
import via.rider.features.home_search_screen.usecase.GetGoogleSuggestionsUseCase
import via.rider.features.home_search_screen.usecase.GetLocationCategoryChipsUseCase
import via.rider.features.home_search_screen.usecase.GetPoisSuggestionsUseCase
import via.rider.features.home_search_screen.usecase.IsLocationCategoriesEnabledUseCase
import via.rider.features.home_search_screen.usecase.PromoteCategoryToFrontUseCase
import via.rider.features.home_search_screen.usecase.RecentSearchUseCase
import via.rider.features.home_search_screen.usecase.SelectedCategoryForFocusedFieldUseCase

/**
 * As a data class it has no behaviour of its own. Its equality and copy work over all eleven
 * references, and copy is shallow, so a copy shares the same use case instances.
 */
data class SuggestionsListViewModelUseCases(
    val favoriteSuggestionsUseCase: GetFavoriteSuggestionsUseCase,
    val googleSuggestionsUseCase: GetGoogleSuggestionsUseCase,
    val poisSuggestionsUseCase: GetPoisSuggestionsUseCase,
    val recentSuggestionsUseCase: RecentSearchUseCase,
    val getCurrentLocationSuggestionUseCase: GetCurrentLocationSuggestionUseCase,
    val isAccessibilityEnabledUseCase: IsAccessibilityEnabledUseCase,
    val getLocationCategoryChipsUseCase: GetLocationCategoryChipsUseCase,
    val getSelectedCategoryForFocusedFieldUseCase: SelectedCategoryForFocusedFieldUseCase,
    val isLocationCategoriesEnabledUseCase: IsLocationCategoriesEnabledUseCase,
    val loadedSearchResultStateMapper: LoadedSearchResultStateMapper,
    val promoteCategoryToFrontUseCase: PromoteCategoryToFrontUseCase,
)
