/*
 * Exception for ride history failures that also exposes its message as messageError.
 */
package via.rider.features.history.list.domain

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class RideHistoryException(val messageError: String) : Exception(messageError)
