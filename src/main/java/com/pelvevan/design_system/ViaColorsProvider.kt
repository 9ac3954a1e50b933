/*
 * Holds the day and night colour palettes; ViaTheme reads dayThemeColors.
 */
package com.pelvevan.design_system

public data class ViaColorsProvider(
    val dayThemeColors: ColorPalette2,
    val nightThemeColors: ColorPalette2,
)
