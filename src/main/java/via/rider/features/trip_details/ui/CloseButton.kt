package via.rider.features.trip_details.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import warwick.uni.R

/**
 * The close (X) button of the trip details drawer. While [isEnabled] is false it is shown
 * disabled and ignores clicks.
 */
@Composable
fun CloseButton(isEnabled: Boolean, onClick: () -> Unit) {
    IconButton(onClick = onClick, enabled = isEnabled) {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = stringResource(R.string.button_close),
        )
    }
}
