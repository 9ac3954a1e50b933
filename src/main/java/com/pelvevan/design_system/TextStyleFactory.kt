package com.pelvevan.design_system

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * Creates a [TextStyle] with the given font, weight, size, line height, and letter spacing.
 * Font synthesis is disabled.
 *
 * @param fontFamily The font family to use
 * @param fontWeight The font weight to apply
 * @param fontSize The font size in SP units
 * @param lineHeight The line height in SP units
 * @param letterSpacing The letter spacing in SP units
 * @return TextStyle with specified parameters
 */
public fun createTextStyle(
    fontFamily: FontFamily,
    fontWeight: FontWeight,
    fontSize: TextUnit,
    lineHeight: TextUnit,
    letterSpacing: TextUnit
): TextStyle = run {
    // Public entry that delegates to the internal builder, so styles made outside the module match
    // the built-in Labels exactly.
    buildTextStyle(
        fontFamily = fontFamily,
        fontWeight = fontWeight,
        fontSize = fontSize,
        lineHeight = lineHeight,
        letterSpacing = letterSpacing
    )
}

/**
 * Builds a [TextStyle] from the provided parameters, with synthesis disabled and line height set.
 */
internal fun buildTextStyle(
    fontFamily: FontFamily,
    fontWeight: FontWeight,
    fontSize: TextUnit,
    lineHeight: TextUnit,
    letterSpacing: TextUnit
): TextStyle {
    // FontSynthesis.None stops the renderer from faking a missing weight or italic by bolding or
    // slanting. fontFamily must therefore supply every weight used, W300 to W700 in Labels.
    return TextStyle(
        fontFamily = fontFamily,
        fontWeight = fontWeight,
        fontSize = fontSize,
        letterSpacing = letterSpacing,
        lineHeight = lineHeight,
        fontSynthesis = FontSynthesis.None,
    )
}
