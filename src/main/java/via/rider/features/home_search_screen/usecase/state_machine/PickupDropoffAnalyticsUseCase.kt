/*
 * Records an analytics event for a chosen pickup or dropoff suggestion. When the other end of the
 * trip is not yet selected, it also switches the address type data source to that other field.
 */
package via.rider.features.home_search_screen.usecase.state_machine

import via.rider.features.home_search_screen.usecase.data_sources.AddressTypeDataSource
import via.rider.model.AddressType
import via.rider.model.RequestedPickupDropoffEvent

class PickupDropoffAnalyticsUseCase constructor(
    private val focusedFieldFlowDataSource: AddressTypeDataSource,
) {
    fun execute(
        addressType: AddressType,
        position: Int,
        isOriginSelected: Boolean,
        isDestinationSelected: Boolean,
    ) {
        val requestedPickupDropoffEvent = RequestedPickupDropoffEvent.create()

        // Only dropoff records the list position. Pickup ignores position, and any other type
        // creates the event but never pushes it.
        when (addressType) {
            AddressType.PICKUP -> {
                requestedPickupDropoffEvent.pushToAnalyticsContext()

                if (!isDestinationSelected) {
                    focusedFieldFlowDataSource.setAddressType(AddressType.DROPOFF)
                }
            }

            AddressType.DROPOFF -> {
                requestedPickupDropoffEvent.selectDropoffSuggestion(position)
                requestedPickupDropoffEvent.pushToAnalyticsContext()

                if (!isOriginSelected) {
                    focusedFieldFlowDataSource.setAddressType(AddressType.PICKUP)
                }
            }

            else -> {
            }
        }
    }
}
