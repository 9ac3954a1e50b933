package com.pelvevan.design_system

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Provides easy access to the current design system theme, including colors, labels, dimensions, and elevations.
 */
public object ViaDesignSystemTheme {
    /** The theme itself, for callers that reach it as `ViaDesignSystemTheme.instance`. */
    public val instance: ViaDesignSystemTheme get() = this

    /**
     * Provides access to the current theme's color palette.
     */
    public val colors: ColorPalette2
        @Composable
        @ReadOnlyComposable
        get() = LocalColors.current

    /**
     * Provides access to the current theme's label (text) styles.
     */
    public val labels: Labels
        /**
         * Same rule applies to labels, dimensions and elevation: call these inside ViaTheme
         * content.
         */
        @Composable
        @ReadOnlyComposable
        get() = LocalLabels.current

    /**
     * The semantic text styles (heading, body) of [DesignSystemTheme], read from [labels].
     */
    public val typography: DesignSystemTheme.TextStyles
        @Composable
        @ReadOnlyComposable
        get() = DesignSystemTheme.typography

    /**
     * Provides access to the theme's dimension values (spacing, padding, etc.).
     */
    public val dimensions: Dimensions
        @Composable
        @ReadOnlyComposable
        get() = LocalDimensions.current

    /**
     * Provides access to the theme's elevation values for shadows and layering.
     */
    public val elevation: Elevations
        @Composable
        @ReadOnlyComposable
        get() = LocalElevations.current
}
