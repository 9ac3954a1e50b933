package com.pelvevan.design_system

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * A smaller, semantic view of the current design system theme: a few named colours, spacings and
 * text styles, all read from [ViaDesignSystemTheme]. Call it inside ViaTheme content like that one.
 */
public object DesignSystemTheme {

    /** Screen background and primary content colour of the current palette. */
    @Immutable
    public data class Colors(
        val background: Color,
        val primary: Color,
    )

    /** Spacing steps: small 8dp, medium 16dp, large 24dp, xlarge 32dp. */
    @Immutable
    public data class Spacing(
        val small: Dp,
        val medium: Dp,
        val large: Dp,
        val xlarge: Dp,
    )

    /** Heading and body text styles. */
    @Immutable
    public data class TextStyles(
        val heading: TextStyle,
        val body: TextStyle,
    )

    public val colors: Colors
        @Composable
        @ReadOnlyComposable
        get() = ViaDesignSystemTheme.colors.let {
            Colors(background = it.getBackgroundPrimary(), primary = it.getLabelPrimary())
        }

    public val dimensions: Spacing
        @Composable
        @ReadOnlyComposable
        get() = ViaDesignSystemTheme.dimensions.let {
            Spacing(small = it.dp8(), medium = it.dp16(), large = it.dp24(), xlarge = it.dp32())
        }

    public val typography: TextStyles
        @Composable
        @ReadOnlyComposable
        get() = ViaDesignSystemTheme.labels.let {
            TextStyles(heading = it.titleBold(), body = it.bodyMediumMedium())
        }
}
