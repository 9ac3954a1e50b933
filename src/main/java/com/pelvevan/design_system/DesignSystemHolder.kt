/*
 * Keeps the installed config in a volatile field. initialize wraps it in a Holder that reads
 * palettes, typography, dimensions and elevations from it once; holder() throws
 * IllegalStateException until then.
 */
package com.pelvevan.design_system

import androidx.compose.ui.text.font.FontFamily

/**
 * Keeps the installed [DesignSystemConfig] and what the theme locals read from it.
 */
object DesignSystemHolder {

    class Holder(val config: DesignSystemConfig) {
        val colorsProvider: ViaColorsProvider = config.getTheme()
        /**
         * Only fontFamily is overridden, so every other Labels member comes from the interface's
         * defaults.
         */
        private val labels: Labels = object : Labels {
            override val fontFamily: FontFamily = config.getTypography().getFontFamily()
        }
        private val dimensions: Dimensions = config.getDimensions()
        private val shadows: Elevations = config.getShapes()

        fun labels(): Labels = labels
        fun dimensions(): Dimensions = dimensions
        fun shadows(): Elevations = shadows
    }

    @Volatile
    private var current: Holder? = null

    @JvmStatic
    fun initialize(config: DesignSystemConfig) {
        current = Holder(config)
    }

    @JvmStatic
    fun isInitialized(): Boolean = current != null

    @JvmStatic
    fun holder(): Holder = current
        ?: throw IllegalStateException("DesignSystem.initialize has not been called")

    /** The installed day palette, for drawing code that runs outside a composition. */
    internal fun colors(): ColorPalette2 = holder().colorsProvider.dayThemeColors

    internal fun designSystem(): DesignSystem {
        val config = holder().config
        // A config that is not itself a DesignSystem is wrapped by delegation to gain the default
        // getColorScheme; each call makes a new wrapper.
        return config as? DesignSystem ?: object : DesignSystem, DesignSystemConfig by config {}
    }
}
