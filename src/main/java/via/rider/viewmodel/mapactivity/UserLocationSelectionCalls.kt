/*
 * Exposes the properties of UserLocationSelectionProvider as calls, each reading the property as
 * it is. The four selection members have two calls each, one with a get prefix and one without,
 * and the two location flows have one call each.
 */
package via.rider.viewmodel.mapactivity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import via.rider.frontend.entity.location.ViaLatLng
import via.rider.viewmodel.mapactivity.entities.OriginSelection

/*
 * The selection provider read through calls, the form most of its users take.
 */

fun UserLocationSelectionProvider.originSelectionFlow(): StateFlow<OriginSelection?> = originSelectionFlow

fun UserLocationSelectionProvider.destinationSelectionFlow(): StateFlow<OriginSelection?> = destinationSelectionFlow

/**
 * The same flow as originSelectionFlow(), only under the get-prefixed name.
 */
fun UserLocationSelectionProvider.getOriginSelectionFlow(): StateFlow<OriginSelection?> = originSelectionFlow

fun UserLocationSelectionProvider.getDestinationSelectionFlow(): StateFlow<OriginSelection?> = destinationSelectionFlow

/**
 * Gives the value at the moment of the call; collect originSelectionFlow() to follow later
 * changes.
 */
fun UserLocationSelectionProvider.originSelection(): OriginSelection? = originSelection

fun UserLocationSelectionProvider.destinationSelection(): OriginSelection? = destinationSelection

fun UserLocationSelectionProvider.getOriginSelection(): OriginSelection? = originSelection

fun UserLocationSelectionProvider.getDestinationSelection(): OriginSelection? = destinationSelection

fun UserLocationSelectionProvider.originLocationFlow(): Flow<ViaLatLng?> = originLocationFlow

fun UserLocationSelectionProvider.destinationLocationFlow(): Flow<ViaLatLng?> = destinationLocationFlow
