package via.rider.features.im_late.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pelvevan.design_system.DesignSystemTheme
import warwick.uni.R

/** The pickup and destination of the ride, one above the other. */
@Composable
fun RideAddresses(
    pickUpPoint: String,
    destinationPoint: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so its padding or size applies before fillMaxWidth. The
    // two lines are spaced 8 dp apart.
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The label string takes the address as its format argument, so an empty pickUpPoint still
        // shows the label.
        Text(
            text = stringResource(R.string.im_late_pickup_label, pickUpPoint),
            style = DesignSystemTheme.typography.body.copy(color = DesignSystemTheme.colors.primary),
        )
        // The destination is formatted into its label string the same way as the pickup, with the
        // same style.
        Text(
            text = stringResource(R.string.im_late_destination_label, destinationPoint),
            style = DesignSystemTheme.typography.body.copy(color = DesignSystemTheme.colors.primary),
        )
    }
}
