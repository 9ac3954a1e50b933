/*
 * Lays out one service as a row: a text column that takes the remaining width, and an optional
 * 24dp icon at the end with a 12dp gap. All of its text comes from the model. Nothing here decides
 * whether rides are low; the model supplies hasDateAndRides and iconResId.
 */
package via.rider.features.ride_capping.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pelvevan.design_system.ViaDesignSystemTheme
import via.rider.features.ride_capping.model.RideCappingServiceModel
import warwick.uni.R

/**
 * One service of the ride-capping list: its name, and when known the remaining rides and the
 * renewal date, with a warning icon when few or no rides remain.
 */
@Composable
fun RideCappingServiceContent(model: RideCappingServiceModel) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // weight(1f) gives the column whatever width is left after the icon and the gap. Long
        // names therefore wrap instead of pushing the icon out of the row.
        Column(modifier = Modifier.weight(1f)) {
            // A null name shows as an empty line rather than being left out, so the row's height
            // does not depend on it.
            Text(
                text = model.subServiceEntity.name.orEmpty(),
                color = ViaDesignSystemTheme.colors.getLabelPrimary(),
                style = ViaDesignSystemTheme.labels.bodyMediumMedium(),
            )
            // The remaining-rides line and the renewal line appear together or not at all;
            // hasDateAndRides gates both.
            if (model.hasDateAndRides) {
                // If hasDateAndRides holds but remainingRides is null, the count shows 0. With
                // remainingRides 3, the string is formatted with 3.
                Text(
                    text = stringResource(R.string.rideCapRemainingRidesTitle, model.remainingRides ?: 0),
                    color = ViaDesignSystemTheme.colors.getLabelPrimary(),
                    style = ViaDesignSystemTheme.labels.bodyMediumMedium(),
                )
                // A null parsedEndDate is formatted as an empty string, not left out.
                Text(
                    text = stringResource(R.string.rideCapRenewLabel, model.parsedEndDate.orEmpty()),
                    color = ViaDesignSystemTheme.colors.getLabelPrimary(),
                    style = ViaDesignSystemTheme.labels.bodyMediumMedium(),
                )
            }
        }
        // With no icon, nothing is composed and no space is kept. Its null contentDescription
        // makes screen readers skip the icon.
        model.iconResId?.let { iconResId ->
            Image(
                painter = painterResource(iconResId),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
        }
    }
}
