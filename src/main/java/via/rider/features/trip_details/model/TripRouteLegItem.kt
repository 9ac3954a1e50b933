/*
 * Sealed contract that lets each trip route timeline leg draw itself as a composable.
 */
package via.rider.features.trip_details.model

import androidx.compose.runtime.Composable

sealed interface TripRouteLegItem {
    @Composable
    fun DrawLeg()
}
