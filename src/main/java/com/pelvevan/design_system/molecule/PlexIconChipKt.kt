/*
 * Draws a chip through PlexChip whose content is, in order, an optional leading icon with a
 * spacer, optional text and an optional trailing badge, each shown only when its argument is
 * non-null. All three children use the content color read inside PlexChip's content lambda, so
 * they follow the chip's colors. Each child's semantics are cleared, leaving the chip's
 * contentDescription as the single spoken label.
 */
package com.pelvevan.design_system.molecule

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ChipColors
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import com.pelvevan.design_system.ViaDesignSystemTheme
import com.pelvevan.design_system.atom.ChipType
import com.pelvevan.design_system.atom.IconSource
import com.pelvevan.design_system.atom.PlexIcon
import com.pelvevan.design_system.atom.PlexChip

@Composable
fun PlexIconChip(
    modifier: Modifier = Modifier,
    type: ChipType = ChipType.ENABLED,
    icon: IconSource<*>? = null,
    iconSize: Dp = ViaDesignSystemTheme.dimensions.dp16(),
    iconAlpha: Float = 1f,
    text: String? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    @DrawableRes badge: Int? = null,
    selected: Boolean = true,
    iconUntinted: Boolean = false,
    colors: ChipColors? = null,
    style: TextStyle? = null,
    values: PaddingValues = PaddingValues(vertical = ViaDesignSystemTheme.dimensions.dp6()),
    onClick: (() -> Unit)? = {},
    label: String? = null,
) {
    // A null style falls back to the theme's semibold caption.
    val textStyle = style ?: ViaDesignSystemTheme.labels.captionSemiBold()
    // The description prefers label over the visible text; with both null, null is passed.
    PlexChip(
        modifier = modifier,
        type = type,
        contentDescription = label ?: text,
        onClick = onClick,
        selected = selected,
        colors = colors,
        values = values,
    ) {
        // This is read inside the content lambda, so it picks up any content color that PlexChip
        // provides around its content.
        val contentColor = LocalContentColor.current
        if (icon != null) {
            // Setting iconUntinted passes Color.Unspecified, so the image keeps its own colors
            // instead of the content color.
            PlexIcon(
                image = icon,
                modifier = Modifier
                    .size(iconSize)
                    .alpha(iconAlpha)
                    .clearAndSetSemantics { },
                tint = if (iconUntinted) Color.Unspecified else contentColor,
            )

            // The spacer exists only with an icon, so text without an icon starts flush.
            Spacer(modifier = Modifier.width(ViaDesignSystemTheme.dimensions.dp4()))
        }
        // With the defaults (Int.MAX_VALUE lines, Clip), long text wraps rather than being
        // truncated.
        if (text != null) {
            Text(
                modifier = Modifier.clearAndSetSemantics { },
                text = text,
                color = contentColor,
                maxLines = maxLines,
                overflow = overflow,
                style = textStyle,
            )
        }
        // The badge is fixed at 16dp whatever iconSize is, is always tinted, and has no spacer
        // before it.
        if (badge != null) {
            PlexIcon(
                resId = badge,
                modifier = Modifier
                    .size(ViaDesignSystemTheme.dimensions.dp16())
                    .clearAndSetSemantics { },
                tint = contentColor,
            )
        }
    }
}
