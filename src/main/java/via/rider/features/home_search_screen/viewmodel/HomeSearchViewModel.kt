/*
 * Wires the drawer's UI calls and the trip state machine's streams to shared state: the per-side
 * query sources, the search state, the focused-field source and the location selection manager.
 * The init block starts one long-lived collector per state machine stream in viewModelScope, so
 * all of them stop when the view model is cleared. A chosen suggestion takes one fixed path: it is
 * resolved, applied as origin or destination, saved to history, recorded in the search state, its
 * query emptied, then state machine events and analytics follow. Reset handlers undo the query and
 * selected-suggestion part of that path through clearField.
 */
package via.rider.features.home_search_screen.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import via.rider.features.home_search_screen.model.SearchSuggestion
import via.rider.features.home_search_screen.usecase.ResolveSearchResultSuggestionToLocationUseCase
import via.rider.features.home_search_screen.usecase.ResolvedAddress
import via.rider.features.home_search_screen.usecase.data_sources.AddressTypeDataSource
import via.rider.features.home_search_screen.usecase.data_sources.QueryDataSource
import via.rider.features.home_search_screen.usecase.data_sources.SearchStateDataSource
import via.rider.features.home_search_screen.usecase.state_machine.OpenFavoritePickerUseCase
import via.rider.features.home_search_screen.usecase.state_machine.PickupDropoffAnalyticsUseCase
import via.rider.features.home_search_screen.usecase.state_machine.SetOnMapUseCase
import via.rider.features.home_search_screen.usecase.state_machine.SwapOriginAndDestinationUseCase
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.infra.logging.ViaLogger
import via.rider.model.AddressType
import via.rider.model.SearchEntryPoint
import via.rider.model.SerializableAddress
import via.rider.model.SuggestionSource
import via.rider.repository.AddressHistoryRepository
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.events.idle.ClickDestinationAddressViewEvent
import via.rider.statemachine.events.idle.ClickDestinationSuggestionEvent
import via.rider.statemachine.events.idle.ClickOriginSuggestionEvent
import via.rider.statemachine.events.idle.ClickSetOriginEvent
import via.rider.statemachine.events.idle.UpdatedPermittedAreasAfterSelectedOriginAddressSuggestionEvent
import via.rider.statemachine.events.legacy.LegacyResetPickupEvent
import via.rider.statemachine.payload.ClickSetOriginEventPayload
import via.rider.statemachine.states.idle.suggestions.SetOnMapDestinationState
import via.rider.statemachine.states.idle.suggestions.SetOnMapOriginState
import via.rider.viewmodel.mapactivity.LocationSelectionManager
import via.smvvm.ActionEvent
import via.statemachine.Event

/**
 * The home search drawer's actions: the text typed in the focused field, a chosen suggestion
 * (resolved to its location, set as origin or destination and kept in the recent searches), set on
 * map, swapping the two addresses and editing a favourite. It also clears the fields when the
 * state machine resets them.
 */
class HomeSearchViewModel(
    private val mapSearchEventUseCases: MapSearchEventUseCases,
    private val setOnMapUseCase: SetOnMapUseCase,
    private val swapOriginAndDestinationUseCase: SwapOriginAndDestinationUseCase,
    private val openFavoritePickerUseCase: OpenFavoritePickerUseCase,
    private val resolveSearchResultSuggestionToLocationUseCase: ResolveSearchResultSuggestionToLocationUseCase,
    private val pickupDropoffAnalyticsUseCase: PickupDropoffAnalyticsUseCase,
    private val focusedFieldFlowDataSource: AddressTypeDataSource,
    private val originQueryDataSource: QueryDataSource,
    private val destinationQueryDataSource: QueryDataSource,
    private val searchStateDataSource: SearchStateDataSource,
    private val originDestinationUserSelectionRepository: LocationSelectionManager,
    private val addressHistoryRepository: AddressHistoryRepository,
    private val stateMachine: TripStateMachine,
) : ViewModel() {

    /**
     * Each stream gets its own launch because a collect suspends until its flow ends, so in one
     * coroutine a collector would hold back every one after it.
     */
    init {
        viewModelScope.launch {
            mapSearchEventUseCases.legacyListenResetAddressFieldUseCase.resetAddressFieldsOnClose()
        }
        viewModelScope.launch {
            // Only LegacyResetPickupEvent clears the pickup field; any other reset event clears
            // the drop-off field.
            mapSearchEventUseCases.legacyListenResetEventsUseCase.observeResetEvents().collect { event ->
                clearField(if (event is LegacyResetPickupEvent) AddressType.PICKUP else AddressType.DROPOFF)
            }
        }
        viewModelScope.launch {
            // A full reset empties both fields, then drops the focus, and only then signals the
            // ride reset, so anything reacting to that signal finds the fields already cleared.
            mapSearchEventUseCases.legacyListenResetToInitialEventUseCase.observeResetToInitialEvents().collect {
                clearField(AddressType.PICKUP)
                clearField(AddressType.DROPOFF)
                focusedFieldFlowDataSource.set(null)
                mapSearchEventUseCases.rideResetFlowDataSource.emit()
            }
        }
        viewModelScope.launch {
            // Set on map: where the map comes to rest under the pin is the side's new location.
            mapSearchEventUseCases.legacyListenToMapLocationChangesUseCase.observeMapLocationChanges().collect { target ->
                val latLng = ViaLatLng(target.latitude, target.longitude)
                // The move counts only while the machine is in a set-on-map state; in any other
                // state the target is ignored.
                when (stateMachine.state) {
                    is SetOnMapOriginState<*> -> originDestinationUserSelectionRepository.setOrigin(
                        origin = latLng, source = SearchEntryPoint.MapSearchScreen, locationType = SuggestionSource.MapPin,
                    )
                    is SetOnMapDestinationState<*> -> originDestinationUserSelectionRepository.setDestination(
                        destination = latLng, source = SearchEntryPoint.MapSearchScreen, locationType = SuggestionSource.MapPin,
                    )
                }
            }
        }
        viewModelScope.launch {
            // A marker chosen on the map takes over from the search: the field loses its focus.
            mapSearchEventUseCases.legacyMapMarkerSelectedUseCase.observeMarkerSelected().collect {
                // Dropping the focus goes through the same source that onSetOnMapClick reads, so a
                // later set on map falls back to the pickup.
                focusedFieldFlowDataSource.set(null)
            }
        }
    }

    /** The text typed in the field of [addressType]. */
    fun query(addressType: AddressType): StateFlow<String> = queryDataSource(addressType).query

    /**
     * The side picks the source: PICKUP writes the origin query, any other type the destination
     * query.
     */
    fun onQueryChanged(query: String, addressType: AddressType) {
        queryDataSource(addressType).setQuery(query)
    }

    /**
     * The rider chose [suggestion] (at [position] of the list) for [addressType]: its location is
     * resolved and becomes the origin or the destination with its address, and it is added to the
     * recent searches. A chosen pickup is confirmed and the destination is edited next, unless one
     * is set already.
     */
    fun onSuggestionClicked(suggestion: SearchSuggestion, addressType: AddressType, position: Int) {
        viewModelScope.launch {
            // Resolution may return null; then the launch ends after the warning, and nothing
            // below runs: no selection, no history entry, no events.
            val resolved = resolveSearchResultSuggestionToLocationUseCase.resolveAddress(suggestion, addressType)
            if (resolved == null) {
                logger.warning("no location for the chosen suggestion ${suggestion.title}")
                return@launch
            }
            // The location is applied before the history write and before the state machine is
            // told, so the dispatched events find the new origin or destination already in place.
            select(resolved, addressType)
            // Address parts the resolver left null fall back to the suggestion itself: the default
            // and short names to its title, the full address to its description.
            addressHistoryRepository.add(
                SerializableAddress(
                    resolved.latLng.lat,
                    resolved.latLng.lng,
                    resolved.address.defaultAddress ?: suggestion.title,
                    resolved.address.shortName ?: suggestion.title,
                    resolved.address.fullAddress ?: suggestion.description,
                )
            )
            // The chosen suggestion is recorded and its query emptied, the same two steps that
            // clearField reverses with null and an empty string.
            searchStateDataSource.updateSelectedSuggestion(suggestion, addressType)
            queryDataSource(addressType).setQuery("")
            // These flags are read after select has run, so they describe the selection with this
            // pick applied, and they are passed unchanged to the analytics call.
            val isOriginSelected = originDestinationUserSelectionRepository.originSelection != null
            val isDestinationSelected = originDestinationUserSelectionRepository.destinationSelection != null
            // Dispatch counts per case: a pickup with no destination set sends four events, a
            // pickup with a destination already set sends two, a drop-off sends one.
            if (addressType.isPickup()) {
                stateMachine.dispatch(Event.Builder(ClickOriginSuggestionEvent::class.java))
                stateMachine.dispatch(Event.Builder(UpdatedPermittedAreasAfterSelectedOriginAddressSuggestionEvent::class.java))
                if (!isDestinationSelected) {
                    // The origin is confirmed with the resolved coordinates before the destination
                    // field is opened; this order leaves the rider editing the destination next.
                    stateMachine.dispatch(Event.Builder(ClickSetOriginEvent::class.java).setPayload(ClickSetOriginEventPayload(resolved.latLng)))
                    stateMachine.dispatch(Event.Builder(ClickDestinationAddressViewEvent::class.java))
                }
            } else {
                stateMachine.dispatch(Event.Builder(ClickDestinationSuggestionEvent::class.java))
            }
            // Analytics runs last, only for a suggestion that resolved, with the list position and
            // the two flags read above.
            pickupDropoffAnalyticsUseCase.execute(addressType, position, isOriginSelected, isDestinationSelected)
        }
    }

    /**
     * List picks carry SearchEntryPoint.FromList, the resolver's source and the resolved address,
     * unlike map pins, which pass MapSearchScreen and MapPin with no address.
     */
    private fun select(resolved: ResolvedAddress, addressType: AddressType) {
        if (addressType.isPickup()) {
            originDestinationUserSelectionRepository.setOrigin(
                origin = resolved.latLng,
                source = SearchEntryPoint.FromList,
                locationType = resolved.source,
                address = resolved.address,
            )
        } else {
            originDestinationUserSelectionRepository.setDestination(
                destination = resolved.latLng,
                source = SearchEntryPoint.FromList,
                locationType = resolved.source,
                address = resolved.address,
            )
        }
    }

    /** Set on map for the focused field (the pickup when none is focused). */
    fun onSetOnMapClick() {
        // With no field focused, for instance after a marker click or a full reset, set on map
        // works on the pickup.
        setOnMapUseCase.execute(focusedFieldFlowDataSource.selectedAddressType.value ?: AddressType.PICKUP)
    }

    fun onSwapClick() = swapOriginAndDestinationUseCase.execute()

    /** Opens the favourite picker for [suggestion] through [viewActionHandler]. */
    fun onEditFavoriteClick(context: Context, suggestion: SearchSuggestion, viewActionHandler: (ActionEvent<Any>) -> Unit) =
        openFavoritePickerUseCase.execute(context, suggestion.serializableSuggestion, viewActionHandler)

    /**
     * Used only by the reset handlers in init; it clears the query and the selected suggestion of
     * one side and leaves the chosen location in the selection manager untouched.
     */
    private suspend fun clearField(addressType: AddressType) {
        queryDataSource(addressType).setQuery("")
        searchStateDataSource.updateSelectedSuggestion(null, addressType)
    }

    /**
     * Only isPickup decides, so every type that is not a pickup maps to the destination source.
     */
    private fun queryDataSource(addressType: AddressType): QueryDataSource =
        if (addressType.isPickup()) originQueryDataSource else destinationQueryDataSource

    companion object {
        /**
         * Shared by every instance; it is used only for the warning about a suggestion that did
         * not resolve.
         */
        private val logger = ViaLogger.getLogger(HomeSearchViewModel::class.java)
    }
}
