/*
 * Offers an icon-only close button: a Material IconButton, which supplies the touch target and
 * ripple, wrapping the filled Close icon tinted with the primary label colour.
 */
package com.pelvevan.design_system.molecule

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pelvevan.design_system.ViaDesignSystemTheme

object ViaIconButtons {

    /** An icon-only close button; [contentDescription] is what screen readers announce. */
    @Composable
    fun closeButton(
        contentDescription: String?,
        modifier: Modifier = Modifier,
        onClick: () -> Unit,
    ) {
        IconButton(onClick = onClick, modifier = modifier) {
            // With a null contentDescription the icon adds no label for screen readers.
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = contentDescription,
                tint = ViaDesignSystemTheme.colors.getLabelPrimary(),
            )
        }
    }
}
