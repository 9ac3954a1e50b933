package com.pelvevan.design_system

import android.content.Context

/**
 * Hands the installed design system's palette for a context's mode to code outside Compose.
 */
class ColorPaletteProvider private constructor() {

    fun getToken(context: Context): ColorPalette2 = DesignSystem.getInstance().getColorScheme(context)

    companion object {
        private val instance = ColorPaletteProvider()

        @JvmStatic
        fun getInstance(): ColorPaletteProvider = instance
    }
}
