package com.pelvevan.design_system.atom

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Chip
import androidx.compose.material.ChipColors
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.pelvevan.design_system.ColorPalette2
import com.pelvevan.design_system.ViaDesignSystemTheme

/**
 * A chip whose colours follow its [type]. Disabled types are not clickable; DISABLED also greys
 * the chip out, DISABLED_NO_COLOR_CHANGE keeps the enabled colours. An enabled chip that is not
 * [selected] is drawn on the plain background. The content reads its colour from LocalContentColor.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PlexChip(
    modifier: Modifier = Modifier,
    type: ChipType = ChipType.ENABLED,
    contentDescription: String? = null,
    onClick: (() -> Unit)? = null,
    selected: Boolean = true,
    colors: ChipColors? = null,
    values: PaddingValues = PaddingValues(),
    content: @Composable RowScope.() -> Unit,
) {
    val enabled = type == ChipType.ENABLED || type == ChipType.ENABLED_SELECTED || type == ChipType.GLASS
    Chip(
        onClick = { onClick?.invoke() },
        modifier = modifier.semantics {
            if (contentDescription != null) this.contentDescription = contentDescription
        },
        enabled = enabled && onClick != null,
        colors = colors ?: plexChipColors(type, selected, ViaDesignSystemTheme.colors),
    ) {
        Row(modifier = Modifier.padding(values), verticalAlignment = Alignment.CenterVertically, content = content)
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun plexChipColors(type: ChipType, selected: Boolean, palette: ColorPalette2): ChipColors {
    val (background, content) = when (type) {
        ChipType.ENABLED_SELECTED -> palette.getViaBrandBase() to palette.getLabelButton()
        ChipType.ENABLED, ChipType.DISABLED_NO_COLOR_CHANGE ->
            if (selected) palette.getBackgroundTertiary() to palette.getLabelPrimary()
            else palette.getBackgroundPrimary() to palette.getLabelSecondary()
        ChipType.DISABLED -> palette.getBackgroundQuaternary() to palette.getLabelDisabled()
        ChipType.GLASS -> palette.getBaseWhite().copy(alpha = 0.7f) to palette.getLabelPrimary()
    }
    // A chip that is not clickable keeps its type's colours; only DISABLED greys out.
    return ChipDefaults.chipColors(
        backgroundColor = background,
        contentColor = content,
        disabledBackgroundColor = background,
        disabledContentColor = content,
    )
}
