/*
 * Tracks which address field has focus and mirrors that focus into the selection flags of the
 * origin and destination features. The focus value lives in the data source's StateFlow, which is
 * shared by every reader and writer here. A coroutine feeds editable-state updates into that flow,
 * and a second coroutine reacts to each value by flipping isSelected on the two features. Callers
 * ask for focus changes through the click use case and read boolean flows for each field.
 */
package via.rider.features.home_search_screen.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import via.rider.features.heartbeat.HeartBeatInfoRepository
import via.rider.features.home_search_screen.usecase.data_sources.AddressTypeDataSource
import via.rider.features.home_search_screen.usecase.state_machine.ClickAddressFieldUseCase
import via.rider.features.home_search_screen.usecase.state_machine.LegacyListenEditableStateUseCase
import via.rider.model.AddressType
import via.rider.viewmodel.mapactivity.LocationSelectionManager

class FocusedFieldViewModel(
    private val heartbeatInfoRepository: HeartBeatInfoRepository,
    private val focusedFieldFlowDataSource: AddressTypeDataSource,
    private val legacyOnAddressTextFieldFocusedUseCase: ClickAddressFieldUseCase,
    private val originDestinationUserSelectionRepository: LocationSelectionManager,
    legacyListenEditableStateUseCase:LegacyListenEditableStateUseCase,
    ): ViewModel() {
    /**
     * Launched on construction, this writes each editable-state value into the data source only
     * while rideStatus is null, and distinctUntilChanged stops repeats from being set twice. The
     * lambda gives the listener the current focused value when it asks.
     */
    private var job: Job? = viewModelScope.launch {
            legacyListenEditableStateUseCase.listenEditableState { focusedFieldFlow().value }.filter { heartbeatInfoRepository.rideStatus == null }.distinctUntilChanged().collect() {
                focusedFieldFlowDataSource.setAddressType(it)
            }
        }

    init {
        viewModelScope.launch {
            // Selection moves only when the other field already has an address. If pickup gains
            // focus while the destination address is null, both flags stay as they are. Null or
            // any other type matches neither branch.
            focusedFieldFlow().collect { addressType ->
                if (addressType.isPickup() && originDestinationUserSelectionRepository.destinationFeature?.address != null) {
                    // Because ?.copy is used, a null feature stays null.
                    originDestinationUserSelectionRepository.originFeature = originDestinationUserSelectionRepository.originFeature?.copy(isSelected = true)
                    originDestinationUserSelectionRepository.destinationFeature = originDestinationUserSelectionRepository.destinationFeature?.copy(isSelected = false)
                }
                else if (addressType.isDropoff() && originDestinationUserSelectionRepository.originFeature?.address != null) {
                    originDestinationUserSelectionRepository.originFeature = originDestinationUserSelectionRepository.originFeature?.copy(isSelected = false)
                    originDestinationUserSelectionRepository.destinationFeature =
                        originDestinationUserSelectionRepository.destinationFeature?.copy(isSelected = true)
                }
            }
        }
    }

    fun focusedFieldFlow(): StateFlow<AddressType?> = focusedFieldFlowDataSource.selectedAddressType

    /**
     * This emits only when the boolean flips, so moving focus between two non-dropoff types emits
     * nothing.
     */
    fun dropoffFocusedFlow() = focusedFieldFlow().map { it.isDropoff() }.distinctUntilChanged()

    fun pickupFocusedFlow() = focusedFieldFlow().map { it.isPickup() }.distinctUntilChanged()

    private fun executeFocusedField(currentFocusField: AddressType?) = legacyOnAddressTextFieldFocusedUseCase.execute(currentFocusField)

    /**
     * The type goes to the click use case unchanged, including null; focusField is a second entry
     * point to this same path.
     */
    fun onFocusedFieldChanged(addressType: AddressType?) = executeFocusedField(addressType)

    /**
     * Each read of this getter builds a new flow.
     */
    val originFocused get() = pickupFocusedFlow()

    val destinationFocused get() = dropoffFocusedFlow()

    fun focusField(addressType: AddressType?) = onFocusedFieldChanged(addressType)

}
