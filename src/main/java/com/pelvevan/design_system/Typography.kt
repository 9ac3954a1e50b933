package com.pelvevan.design_system

import androidx.compose.ui.text.font.FontFamily

/**
 * The font family that the design system's text styles ([Labels]) are built with.
 */
interface Typography {
    fun getFontFamily(): FontFamily
}

/**
 * Font families of the design system. The Inter font files are not shipped, so Inter is drawn
 * with the platform sans-serif family.
 */
object FontProvider {
    @JvmStatic
    fun getInterFontFamily(): FontFamily = FontFamily.SansSerif
}
