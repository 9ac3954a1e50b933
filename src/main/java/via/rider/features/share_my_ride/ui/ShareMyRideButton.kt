/*
 * Renders a selected chip with the share icon and the Share My Ride label inside ViaTheme, styled
 * from design-system colours and dimensions. The caller's onClick is wired twice: to the chip's
 * own click handler and to a custom accessibility action. Both a tap and a screen-reader
 * activation therefore reach it.
 */
package via.rider.features.share_my_ride.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics

import com.pelvevan.design_system.ViaDesignSystemTheme
import com.pelvevan.design_system.ViaTheme
import com.pelvevan.design_system.atom.IconSource
import com.pelvevan.design_system.molecule.PlexIconChip

import warwick.uni.R

@Composable
fun ShareMyRideButton(
    onClick: () -> Unit
) {
    // Builds the screen-reader action label by inserting the button's own label into the
    // double-tap template string.
    val onClickActionLabel = stringResource(
        R.string.talkback_double_tap_to,
        stringResource(R.string.share_my_ride_button)
    )
    ViaTheme {
        PlexIconChip(
            modifier = Modifier
                .semantics {
                    role = Role.Button
                    // Returning true reports the accessibility action as handled, and the Button
                    // role marks the chip as a button for assistive services.
                    onClick(label = onClickActionLabel) { onClick(); true }
                }
                .wrapContentSize(),
            label = stringResource(R.string.share_my_ride_button),
            icon = IconSource.DrawableIcon(R.drawable.share_icon),
            selected = true,
            iconSize = ViaDesignSystemTheme.dimensions.iconSize,
            colors = ChipDefaults.chipColors(
                backgroundColor = ViaDesignSystemTheme.colors.chipBackground,
                contentColor = ViaDesignSystemTheme.colors.chipContent
            ),
            values = PaddingValues(vertical = ViaDesignSystemTheme.dimensions.verticalPadding),
            onClick = { onClick() },
        )
    }
}
