/*
 * Keeps the selected address type, null until one is set, as a state flow for observers; every
 * write is logged before it is stored.
 */
package via.rider.features.home_search_screen.usecase.data_sources

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import via.rider.infra.logging.ViaLogger
import via.rider.model.AddressType

class AddressTypeDataSource {

    private val logger = ViaLogger.getLogger(AddressTypeDataSource::class.java)
    private val addressType = MutableStateFlow<AddressType?>(null)

    val selectedAddressType: StateFlow<AddressType?> get() = addressType

    fun set(addressType: AddressType?) {
        logger.info("set(); addressType: $addressType")
        this.addressType.value = addressType
    }

    /**
     * Alias of set, so both entry points log and store the same way.
     */
    fun setAddressType(addressType: AddressType?) = set(addressType)

}
