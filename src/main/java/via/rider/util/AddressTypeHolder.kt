/*
 * A lazily created single holder keeps the type in a StateFlow, so collectors of addressTypeFlow
 * get the latest value set, while getAddressType reads it directly.
 */
package via.rider.util

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import via.rider.model.AddressType

/**
 * Which address (pickup, drop-off, favourite...) the rider is searching for now, shared by the
 * search screens.
 */
class AddressTypeHolder private constructor() {
    private val addressTypeState = MutableStateFlow<AddressType?>(null)

    val addressTypeFlow: StateFlow<AddressType?> = addressTypeState.asStateFlow()

    fun getAddressType(): AddressType? = addressTypeState.value

    fun setAddressType(addressType: AddressType?) {
        // Setting the same type again emits nothing, since StateFlow skips equal values.
        addressTypeState.value = addressType
    }

    companion object {
        @Volatile
        private var INSTANCE: AddressTypeHolder? = null

        /**
         * The second check under the lock keeps two racing threads from each creating a holder.
         */
        @JvmStatic
        fun getInstance(): AddressTypeHolder =
            INSTANCE ?: synchronized(this) { INSTANCE ?: AddressTypeHolder().also { INSTANCE = it } }
    }
}
