/*
 * Model for the end leg of a trip route timeline, which draws itself through TripRouteLeg.
 */
package via.rider.features.trip_details.model

import androidx.compose.runtime.Composable
import via.rider.features.trip_details.ui.timeline.TripRouteLeg

data class TripRouteEndLegUIModel(
    val text: String,
    val time: String? = null
) : TripRouteLegItem {
    @Composable
    override fun DrawLeg() {
        // Passes the whole model instead of separate fields.
        TripRouteLeg(
            tripEndLegUIModel = this
        )
    }
}
