package via.rider.features.home_search_screen.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Provider
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import via.rider.features.home_search_screen.model.CategoryChipUiModel
import via.rider.features.home_search_screen.model.HomeSearchResult
import via.rider.features.home_search_screen.model.HomeSearchResult.SuggestionsState
import via.rider.features.home_search_screen.usecase.GetCurrentLocationSuggestionUseCase
import via.rider.features.home_search_screen.usecase.data_sources.AddressTypeDataSource
import via.rider.features.home_search_screen.usecase.data_sources.RefreshEventDataSource
import via.rider.features.poi.model.POISearchModel
import via.rider.model.AddressType
import via.rider.model.SuggestionSource
import via.rider.repository.repository.RepositoriesContainer
import via.rider.util.LatLngMath
import via.rider.util.ViaLocationProvider2
import via.rider.viewmodel.PagedResult
import via.rider.viewmodel.mapactivity.UserLocationSelectionProvider

/**
 * The list under the home search fields, one per field: before the rider types it shows the
 * current location, favourites, recents and the category chips (with the chosen category's places
 * page by page); once a query is typed, the matching recents, POIs and Google places.
 */
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class SuggestionsListViewModel(
    private val useCases: SuggestionsListViewModelUseCases,
    private val focusedFieldFlowDataSource: AddressTypeDataSource,
    private val originDestinationUserSelectionRepository: UserLocationSelectionProvider,
    private val locationProvider: ViaLocationProvider2,
    private val rideResetFlowDataSource: RefreshEventDataSource,
) : ViewModel() {

    /**
     * The text typed in one search field. A blank query shows the suggestions, any other the
     * search results.
     */
    class SuggestionQuery {
        private val text = MutableStateFlow("")

        val query: StateFlow<String> get() = text

        fun submitQuery(query: String) {
            text.value = query
        }
    }

    val pickupQuery = SuggestionQuery()
    val dropoffQuery = SuggestionQuery()

    /**
     * Gives the current location use case on each call, so the fetch always uses the one built
     * with the view model.
     */
    val currentLocationUseCaseProvider: Provider<GetCurrentLocationSuggestionUseCase> =
        Provider { useCases.getCurrentLocationSuggestionUseCase }

    internal val mutableCategoryChips = MutableStateFlow<List<CategoryChipUiModel>>(emptyList())
    internal val mutableSuggestionChips = MutableStateFlow<List<CategoryChipUiModel>>(emptyList())

    val categoryChips: StateFlow<List<CategoryChipUiModel>> = mutableCategoryChips.asStateFlow()
    val suggestionChips: StateFlow<List<CategoryChipUiModel>> = mutableSuggestionChips.asStateFlow()

    private val mutableSelectedCategory = MutableStateFlow<CategoryChipUiModel?>(null)
    val selectedCategoryFlow: StateFlow<CategoryChipUiModel?> = mutableSelectedCategory.asStateFlow()

    private val pickupResults = MutableStateFlow<HomeSearchResult?>(null)
    private val dropoffResults = MutableStateFlow<HomeSearchResult?>(null)

    val pickupSuggestionsFlow: Flow<HomeSearchResult?> = pickupResults.asStateFlow()
    val dropoffSuggestionsFlow: Flow<HomeSearchResult?> = dropoffResults.asStateFlow()

    /**
     * The list of the focused field; nothing until a field is focused.
     */
    val suggestionsFlow: Flow<HomeSearchResult?> =
        addressTypeSearchFlow(focusedFieldFlowDataSource.selectedAddressType.filterNotNull(), this)

    private var paginationState = CategoryPoiPaginationState()

    init {
        viewModelScope.launch {
            searchResultsFlow(pickupQuery, AddressType.PICKUP, pickupResults)
                .collect(AddressSuggestionCollector(pickupResults))
        }
        viewModelScope.launch {
            searchResultsFlow(dropoffQuery, AddressType.DROPOFF, dropoffResults)
                .collect(AddressSuggestionCollector(dropoffResults))
        }
        viewModelScope.launch {
            // Each field keeps its own category; focusing a field brings its category back.
            focusedFieldFlowDataSource.selectedAddressType.collect { addressType ->
                mutableSelectedCategory.value =
                    useCases.getSelectedCategoryForFocusedFieldUseCase.getSelectedCategory(addressType)
            }
        }
        if (useCases.isLocationCategoriesEnabledUseCase.isEnabled()) {
            viewModelScope.launch {
                useCases.getLocationCategoryChipsUseCase.observeCategoryChips()
                    .collect(SuggestionsCollector(this@SuggestionsListViewModel))
            }
        }
        viewModelScope.launch {
            observeRideReset(rideResetFlowDataSource, this@SuggestionsListViewModel)
        }
    }

    fun onQueryChanged(query: String, addressType: AddressType) {
        applyQueryChange(query, this, addressType)
    }

    /**
     * Chooses the category whose places the focused field lists; choosing the chosen one again
     * clears it.
     */
    fun onCategorySelected(category: CategoryChipUiModel) {
        if (mutableSelectedCategory.value?.typeId == category.typeId) {
            clearSelectedCategory()
            return
        }
        mutableSelectedCategory.value = category
        focusedFieldFlowDataSource.selectedAddressType.value?.let { addressType ->
            useCases.getSelectedCategoryForFocusedFieldUseCase.setSelectedCategory(addressType, category)
        }
    }

    fun clearSelectedCategory() {
        mutableSelectedCategory.value = null
        focusedFieldFlowDataSource.selectedAddressType.value?.let { addressType ->
            useCases.getSelectedCategoryForFocusedFieldUseCase.setSelectedCategory(addressType, null)
        }
    }

    /**
     * Loads the next page of the chosen category's places into the focused field's list, when
     * there is one and no page is loading.
     */
    fun loadMoreCategorySuggestions() {
        val outputFlow = if (focusedFieldFlowDataSource.selectedAddressType.value.isPickup()) {
            pickupResults
        } else {
            dropoffResults
        }
        val loadedState = outputFlow.value as? SuggestionsState ?: return
        val category = loadedState.selectedCategory ?: return
        val currentPagination = paginationState
        if (currentPagination.categoryTypeId != category.typeId || !currentPagination.hasNextPage()) return
        paginationState = currentPagination.startLoadingNextPage()
        viewModelScope.launch {
            loadNextCategoryPage(outputFlow, loadedState, this@SuggestionsListViewModel, category, paginationState)
        }
    }

    /**
     * Empties both queries and the chosen category, so both lists go back to the suggestions.
     */
    fun clearSuggestions() {
        pickupQuery.submitQuery("")
        dropoffQuery.submitQuery("")
        clearSelectedCategory()
    }

    /**
     * Back to the state of a new search: no queries, no categories chosen for any field, no pages.
     */
    fun resetSearchState() {
        useCases.getSelectedCategoryForFocusedFieldUseCase.clear()
        mutableSelectedCategory.value = null
        paginationState = CategoryPoiPaginationState()
        pickupQuery.submitQuery("")
        dropoffQuery.submitQuery("")
    }

    /**
     * Fetches the page after [paginationState] of [category]'s places and emits [loadedState] with
     * them added to the places already listed. A failed fetch keeps the listed places and lets the
     * same page be asked for again.
     */
    internal suspend fun fetchCategoryPage(
        outputFlow: MutableStateFlow<HomeSearchResult?>,
        category: CategoryChipUiModel,
        loadedState: SuggestionsState,
        paginationState: CategoryPoiPaginationState,
    ) {
        var page: PagedResult<List<POISearchModel>>? = null
        val result = runCatching {
            useCases.poisSuggestionsUseCase.execute(
                query = "",
                currentUserLocation = paginationState.userLocation,
                placeTypeId = category.typeId,
                pageNumber = paginationState.nextPage,
                onPageLoaded = { page = it },
            )
        }
        val loadedPage = page
        this.paginationState = if (result.isSuccess && loadedPage != null) {
            paginationState.withPageInfo(loadedPage.pageNumber, loadedPage.totalPages)
        } else {
            paginationState.reset()
        }
        val nextSuggestions = useCases.loadedSearchResultStateMapper
            .toSearchSuggestions(result.getOrNull(), SuggestionSource.Poi)
        outputFlow.emit(
            loadedState.copy(
                selectedCategory = category,
                categorySuggestions = mergeSuggestions(
                    loadedState.categorySuggestions,
                    nextSuggestions,
                    paginationState.categoryIconRes
                ),
                isLoadingCategory = false,
                hasMorePages = this.paginationState.hasNextPage(),
            )
        )
    }

    private fun searchResultsFlow(
        query: SuggestionQuery,
        addressType: AddressType,
        outputFlow: MutableStateFlow<HomeSearchResult?>,
    ): Flow<HomeSearchResult?> =
        combine(
            // A cleared query shows the suggestions at once; typing is debounced.
            query.query.debounce { text -> if (text.isBlank()) 0L else QUERY_DEBOUNCE_MS },
            selectedCategoryFlow,
            // New chips re-emit the suggestions so the chip row follows the place types.
            mutableSuggestionChips,
            // So do saved and removed favourites, which the suggestions list.
            RepositoriesContainer.getInstance().favoritesAddressRepository.favoritesFlow,
        ) { text, category, chips, _ -> Triple(text, category, chips) }
            .flatMapLatest { (text, category, chips) ->
                flow {
                    if (text.isBlank()) {
                        emitSuggestions(addressType, category, chips, outputFlow)
                    } else {
                        emit(searchResults(text, addressType))
                    }
                }.catch { throwable -> emit(HomeSearchResult.ErrorState(throwable)) }
            }

    private suspend fun FlowCollector<HomeSearchResult?>.emitSuggestions(
        addressType: AddressType,
        category: CategoryChipUiModel?,
        chips: List<CategoryChipUiModel>,
        outputFlow: MutableStateFlow<HomeSearchResult?>,
    ) {
        val userLocation = LatLngMath.toViaLatLng(locationProvider.getLastLocation())
        val originLatLng = originDestinationUserSelectionRepository.originSelection?.location?.googleStyleLatLng
        val currentLocation = runCatching {
            fetchCurrentLocationSuggestion(userLocation, this@SuggestionsListViewModel, originLatLng)
        }.getOrNull()
        val recents = useCases.recentSuggestionsUseCase.search(
            query = "",
            shouldFilterByDistance = addressType.isDropoff(),
            originSelectedLocation = originLatLng,
        )
        val promotedChips = useCases.promoteCategoryToFrontUseCase(chips, category?.typeId)
        val state = useCases.loadedSearchResultStateMapper.toSuggestionsState(
            currentLocation = currentLocation,
            favorites = useCases.favoriteSuggestionsUseCase.execute(),
            recents = useCases.loadedSearchResultStateMapper.toSearchSuggestions(recents, SuggestionSource.Recent),
            categoryChips = promotedChips,
            selectedCategory = category,
        )
        if (category == null) {
            emit(state)
            return
        }
        // The first page of the chosen category follows the suggestions.
        val loadingState = state.copy(isLoadingCategory = true)
        emit(loadingState)
        val firstPage = CategoryPoiPaginationState().withCategory(
            category = category,
            categoryIconRes = category.iconKey?.let { runCatching { IconKeyMapper.toIconResId(it) }.getOrNull() },
            currentPage = -1,
            totalPages = 0,
            userLocation = userLocation,
        )
        paginationState = firstPage
        fetchCategoryPage(outputFlow, category, loadingState, firstPage)
    }

    private suspend fun searchResults(query: String, addressType: AddressType): HomeSearchResult = coroutineScope {
        val userLocation = LatLngMath.toViaLatLng(locationProvider.getLastLocation())
        val originLatLng = originDestinationUserSelectionRepository.originSelection?.location?.googleStyleLatLng
        val recents = async {
            useCases.recentSuggestionsUseCase.search(query, addressType.isDropoff(), originLatLng)
        }
        val pois = async {
            useCases.poisSuggestionsUseCase.execute(query, userLocation, onPageLoaded = {})
        }
        val places = async {
            useCases.googleSuggestionsUseCase.execute(
                query = query,
                addressType = addressType,
                currentUserLocation = userLocation,
            )
        }
        val mapper = useCases.loadedSearchResultStateMapper
        mapper.toResultsState(
            query = query,
            recents = mapper.toSearchSuggestions(recents.await(), SuggestionSource.Recent),
            results = mapper.toSearchSuggestions(pois.await(), SuggestionSource.Poi) +
                mapper.toSearchSuggestions(places.await(), SuggestionSource.Suggestion),
        )
    }

    companion object {
        private const val QUERY_DEBOUNCE_MS = 300L
    }
}
