package via.rider.features.home_search_screen.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import via.rider.features.home_search_screen.usecase.data_sources.AddressTypeDataSource
import via.rider.features.home_search_screen.usecase.data_sources.IsExpandedDataSource
import via.rider.features.home_search_screen.usecase.state_machine.ResetDrawerStateUseCase
import via.rider.features.subservices.models.SubServiceModel
import via.rider.features.subservices.repository.SubServiceRepository
import via.rider.infra.logging.ViaLogger
import via.rider.viewmodel.mapactivity.UserLocationSelectionProvider

/**
 * The home search drawer's interactions: whether the drawer is expanded, requests to expand or
 * collapse it, the state of the two address fields, and resets of the drawer (for instance when
 * the rider switches sub-service while the drawer is collapsed).
 */
class InteractionsViewModel(
    private val isExpandedDataSource: IsExpandedDataSource,
    private val addressTypeDataSource: AddressTypeDataSource,
    private val userLocationSelectionProvider: UserLocationSelectionProvider,
    private val resetDrawerStateUseCase: ResetDrawerStateUseCase,
    private val subServiceRepository: SubServiceRepository,
) : ViewModel() {

    private val mutableDrawerState = MutableStateFlow(false)
    private val resetEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val subServices = MutableStateFlow<List<SubServiceModel>>(emptyList())

    @Volatile
    private var keepSuggestionsOnBack = false

    /**
     * True while the drawer is expanded to full screen.
     */
    val drawerState: StateFlow<Boolean> = mutableDrawerState.asStateFlow()

    val originFieldState: Flow<AddressSearchFieldUiState?> =
        userLocationSelectionProvider.originSelectionFlow.toSearchFieldAddressContentFlow()

    val destinationFieldState: Flow<AddressSearchFieldUiState?> =
        userLocationSelectionProvider.destinationSelectionFlow.toSearchFieldAddressContentFlow()

    init {
        viewModelScope.launch {
            // A change of sub-service while the drawer is collapsed resets the drawer.
            SubServiceSelectionObserver(selectedSubServiceFlow(), this@InteractionsViewModel)()
        }
    }

    /**
     * The model of the selected sub-service, once the list of sub-services knows it.
     */
    private fun selectedSubServiceFlow(): Flow<SubServiceModel> =
        subServiceRepository.getSelectedSubServiceIdFlow()
            .map { id -> id?.let { selectedId -> subServices.value.firstOrNull { it.id == selectedId } } }
            .filterNotNull()

    fun updateSubServices(subServices: List<SubServiceModel>?) {
        this.subServices.value = subServices.orEmpty()
    }

    fun setDrawerExpanded(isExpanded: Boolean) {
        mutableDrawerState.value = isExpanded
    }

    /**
     * Requests from outside the drawer to expand (true) or collapse (false) it.
     */
    fun shouldExpandDrawerFlow(): Flow<Boolean> =
        isExpandedDataSource.expanded.filterNotNull().distinctUntilChanged()

    /**
     * The drawer is rebuilt only while it is collapsed and no address field is being edited.
     */
    fun shouldInvalidateDrawer(): Boolean =
        !mutableDrawerState.value && addressTypeDataSource.selectedAddressType.value == null

    fun shouldKeepSuggestions(): Boolean = keepSuggestionsOnBack

    fun setKeepSuggestions(keep: Boolean) {
        keepSuggestionsOnBack = keep
    }

    /**
     * Collapses the drawer, clears the focused field and resets the state machine to the start of
     * address selection; [shouldAnimateToUserLocation] moves the map back to the rider.
     */
    fun resetDrawer(shouldAnimateToUserLocation: Boolean) {
        logger().debug("resetDrawer; animate to user location: $shouldAnimateToUserLocation")
        isExpandedDataSource.set(false)
        addressTypeDataSource.set(null)
        keepSuggestionsOnBack = false
        resetDrawerStateUseCase.execute(null, shouldAnimateToUserLocation)
        resetEvents.tryEmit(Unit)
    }

    /**
     * One event per [resetDrawer].
     */
    fun interactionResetEvents(): SharedFlow<Unit> = resetEvents.asSharedFlow()

    companion object {
        private val LOGGER = ViaLogger.getLogger(InteractionsViewModel::class.java)

        @JvmStatic
        fun logger(): ViaLogger = LOGGER
    }
}
