/*
 * Stacks a title, a subtitle and two full-width call-to-action buttons in a column padded 24dp on
 * every side, with fixed gaps between them. Text colors and styles come from the design system
 * theme. The composable holds no state, so every outcome reaches the caller through its two
 * callbacks.
 */
package via.rider.features.timeslots.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelvevan.design_system.ViaDesignSystemTheme
import com.pelvevan.design_system.atom.PlexCtaButton
import com.pelvevan.design_system.atom.PlexCtaButtonStyles
import via.rider.features.booking_flow.usecases.BookingFlowEntrypoint

/**
 * Tells the rider the chosen timeslot is no longer offered and lets them pick another
 * ([onSecondaryButtonClick]) or stop booking ([onPrimaryButtonClick]).
 */
@Composable
fun ReselectTimeslotDrawerContent(
    entrypoint: BookingFlowEntrypoint,
    title: String,
    subtitle: String,
    primaryButtonText: String,
    secondaryButtonText: String,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: (BookingFlowEntrypoint) -> Unit,
) {
    // Theme labels and colors are read once here and shared by both texts.
    val labels = ViaDesignSystemTheme.labels
    val colors = ViaDesignSystemTheme.colors
    Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
        Text(text = title, style = labels.titleBold(), color = colors.getLabelPrimary())
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = subtitle, style = labels.bodyLargeMedium(), color = colors.getLabelSecondary())
        Spacer(modifier = Modifier.height(24.dp))
        // The primary button keeps the default button style and gets the callback unchanged, with
        // no arguments.
        PlexCtaButton(text = primaryButtonText, onClick = onPrimaryButtonClick)
        Spacer(modifier = Modifier.height(12.dp))
        // Only this button is given the secondary style. Its click hands back the entrypoint this
        // composable was given, so the caller does not have to keep its own copy.
        PlexCtaButton(
            text = secondaryButtonText,
            style = PlexCtaButtonStyles.secondary,
            onClick = { onSecondaryButtonClick(entrypoint) },
        )
    }
}
