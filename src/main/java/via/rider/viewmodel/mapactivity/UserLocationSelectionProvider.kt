/*
 * Read-only view of the origin and destination selections, each exposed as a StateFlow of the
 * whole selection, Flows of its location and address, and a current value. The function forms have
 * default bodies that just return the matching property, so an implementer only has to supply the
 * properties, as LocationSelectionManager does.
 */
package via.rider.viewmodel.mapactivity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.model.AddressEntity
import via.rider.viewmodel.mapactivity.entities.OriginSelection

interface UserLocationSelectionProvider {

    /**
     * Being a StateFlow, unlike the location and address Flows, it always holds a current value to
     * read.
     */
    val originSelectionFlow: StateFlow<OriginSelection?>

    val originLocationFlow: Flow<ViaLatLng?>

    /**
     * Snapshot read; code that must react to changes collects the flows instead.
     */
    val originSelection: OriginSelection?

    val originAddressFlow: Flow<AddressEntity?>

    val destinationLocationFlow: Flow<ViaLatLng?>

    val destinationSelectionFlow: StateFlow<OriginSelection?>

    val destinationSelection: OriginSelection?

    val destinationAddressFlow: Flow<AddressEntity?>

    // Function forms of the properties above, for callers that read them as calls.

    fun originSelectionFlow(): StateFlow<OriginSelection?> = originSelectionFlow

    fun originLocationFlow(): Flow<ViaLatLng?> = originLocationFlow

    fun originSelection(): OriginSelection? = originSelection

    fun originAddressFlow(): Flow<AddressEntity?> = originAddressFlow

    fun destinationLocationFlow(): Flow<ViaLatLng?> = destinationLocationFlow

    fun destinationSelectionFlow(): StateFlow<OriginSelection?> = destinationSelectionFlow

    fun destinationSelection(): OriginSelection? = destinationSelection

    fun destinationAddressFlow(): Flow<AddressEntity?> = destinationAddressFlow
}
