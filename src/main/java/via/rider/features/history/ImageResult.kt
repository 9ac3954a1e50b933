/*
 * Pairs an optional image URL with a drawable resource id to fall back on.
 */
package via.rider.features.history

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class ImageResult(
    val url: String?,
    val resourceId: Int
)
