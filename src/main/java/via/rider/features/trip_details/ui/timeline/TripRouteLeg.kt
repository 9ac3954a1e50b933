package via.rider.features.trip_details.ui.timeline

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import via.rider.features.trip_details.model.TripRouteEndLegUIModel

/**
 * The end of a trip's route timeline: the arrival text, with the arrival time at the end of the row
 * when there is one.
 */
@Composable
fun TripRouteLeg(
    tripEndLegUIModel: TripRouteEndLegUIModel,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = tripEndLegUIModel.text,
            modifier = Modifier.weight(1f),
        )
        tripEndLegUIModel.time?.let { time ->
            Text(text = time)
        }
    }
}
