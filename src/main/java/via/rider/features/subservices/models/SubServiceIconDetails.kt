/*
 * Pairs the URI to display for a sub-service with its large-icon flag.
 */
package via.rider.features.subservices.models

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class SubServiceIconDetails(
    val iconUri: Uri?,
    val isLargeIcon: Boolean
)
