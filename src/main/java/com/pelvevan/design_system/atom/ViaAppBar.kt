/*
 * Builds a top app bar as a Column: a row holding an optional navigation icon, a title that takes
 * the remaining width and the caller's actions, then an optional divider. Colours, the 48dp
 * minimum height and the default title style come from ViaDesignSystemTheme.
 */
package com.pelvevan.design_system.atom

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import com.pelvevan.design_system.ViaDesignSystemTheme

object ViaAppBar {

    /**
     * A top bar: the navigation icon, the title (a heading for accessibility) and the actions at
     * the end, with a divider below when [showDivider] is set.
     */
    @Composable
    fun TopAppBar(
        title: String,
        modifier: Modifier = Modifier,
        navigationIcon: ImageVector? = null,
        actions: @Composable RowScope.() -> Unit = {},
        contentPadding: PaddingValues = PaddingValues(),
        textStyle: TextStyle = ViaDesignSystemTheme.labels.titleSemiBold(),
        showDivider: Boolean = false,
    ) {
        val colors = ViaDesignSystemTheme.colors
        Column(modifier = modifier.fillMaxWidth()) {
            // Padding comes after heightIn, so it sits inside the 48dp minimum rather than adding
            // to it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = ViaDesignSystemTheme.dimensions.dp48())
                    .padding(contentPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon has no click handler and no content description here, so it is only
                // drawn and screen readers skip it.
                if (navigationIcon != null) {
                    Icon(imageVector = navigationIcon, contentDescription = null, tint = colors.getLabelPrimary())
                    Spacer(modifier = Modifier.width(ViaDesignSystemTheme.dimensions.dp16()))
                }
                // weight(1f) gives the title the width left after the icon and actions, so a long
                // title is cut to one line with an ellipsis instead of pushing the actions off.
                Text(
                    text = title,
                    modifier = Modifier.weight(1f).semantics { heading() },
                    style = textStyle,
                    color = colors.getLabelPrimary(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // Actions run in the RowScope, so they can use weight or alignment themselves.
                actions()
            }
            // The divider sits below the row inside the Column, so it spans the bar's full width.
            if (showDivider) {
                PlexDivider()
            }
        }
    }
}
