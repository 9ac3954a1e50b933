/*
 * Draws a themed divider on top of the Material Divider, sized for either a horizontal or a
 * vertical orientation. Thickness defaults to one dp, and the colour defaults to the theme's
 * primary separator colour.
 */
package com.pelvevan.design_system.atom

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pelvevan.design_system.ViaDesignSystemTheme

@Composable
fun PlexDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = 1.dp,
    color: Color = ViaDesignSystemTheme.colors.getSeparatorPrimary(),
    orientation: DividerOrientation = DividerOrientation.Horizontal,
    startIndent: Dp = 0.dp,
) {
    // For a vertical line, full height and a width of thickness are placed first in the chain, so
    // they bound the full-width sizing that Divider adds afterwards. A horizontal divider passes
    // the caller's modifier through unchanged.
    val modifier = when(orientation) {
        DividerOrientation.Horizontal -> modifier
        DividerOrientation.Vertical -> modifier
            .fillMaxHeight()
            .width(thickness)
    }

    Divider(
        modifier = modifier,
        color = color,
        thickness = thickness,
        startIndent = startIndent
    )
}
