package com.pelvevan.design_system

import android.content.Context
import android.content.res.Configuration

/**
 * What an app hands to the design system: its day and night palettes, its typography, its spacing
 * scale and its elevations.
 */
interface DesignSystemConfig {
    fun getTheme(): ViaColorsProvider
    fun getTypography(): Typography
    fun getDimensions(): Dimensions
    fun getShapes(): Elevations
}

/**
 * The installed design system. [initialize] installs a config once at start-up; [getInstance]
 * returns it for code outside a composition.
 */
interface DesignSystem : DesignSystemConfig {

    /**
     * The palette for the context's current mode: the night palette when the night UI mode is on,
     * the day palette otherwise.
     */
    fun getColorScheme(context: Context): ColorPalette2 {
        val nightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
            getTheme().nightThemeColors
        } else {
            getTheme().dayThemeColors
        }
    }

    companion object {
        @JvmStatic
        fun initialize(config: DesignSystemConfig) {
            DesignSystemHolder.initialize(config)
        }

        @JvmStatic
        fun getInstance(): DesignSystem = DesignSystemHolder.designSystem()
    }
}
