package com.pelvevan.design_system

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Provides typography styles (text styles) used throughout the design system.
 */
public interface Labels {
    /**
     * The default font family used for all typography styles.
     */
    public val fontFamily: FontFamily

    /**
     * Title: Bold, 20sp, line height 24sp.
     */
    public fun titleBold(): TextStyle = buildTextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.W700,
        fontSize = 20.sp,
        lineHeight = 24.sp,
        letterSpacing = TextUnit.Unspecified
    )

    /**
     * Title: SemiBold, 20sp, line height 24sp.
     */
    public fun titleSemiBold(): TextStyle = buildTextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.W600,
        fontSize = 20.sp,
        lineHeight = 24.sp,
        letterSpacing = TextUnit.Unspecified
    )

    /**
     * Subtitle: SemiBold, 16sp, line height 22sp.
     */
    public fun subtitleSemiBold(): TextStyle = buildTextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.W600,
        fontSize = 16.sp,
        lineHeight = 22.sp,
        letterSpacing = TextUnit.Unspecified
    )

    /**
     * Body Large: Medium, 16sp, line height 22sp.
     */
    public fun bodyLargeMedium(): TextStyle = buildTextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.W500,
        fontSize = 16.sp,
        lineHeight = 22.sp,
        letterSpacing = TextUnit.Unspecified
    )

    /**
     * Body Large: SemiBold, 16sp, line height 22sp.
     */
    public fun bodyLargeSemiBold(): TextStyle = buildTextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.W600,
        fontSize = 16.sp,
        lineHeight = 22.sp,
        letterSpacing = TextUnit.Unspecified
    )

    /**
     * Body Large: Bold, 16sp, line height 22sp.
     */
    public fun bodyLargeBold(): TextStyle = buildTextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.W700,
        fontSize = 16.sp,
        lineHeight = 22.sp,
        letterSpacing = TextUnit.Unspecified
    )

    /**
     * Body Medium: Medium, 14sp, line height 20sp.
     */
    public fun bodyMediumMedium(): TextStyle = buildTextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.W500,
        fontSize = 14.sp,
        lineHeight = 20.sp,
        letterSpacing = TextUnit.Unspecified
    )

    /**
     * Body Medium: SemiBold, 14sp, line height 20sp.
     */
    public fun bodyMediumSemiBold(): TextStyle = buildTextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.W600,
        fontSize = 14.sp,
        lineHeight = 20.sp,
        letterSpacing = TextUnit.Unspecified
    )

    /**
     * Body Medium: Bold, 14sp, line height 20sp.
     */
    public fun bodyMediumBold(): TextStyle = buildTextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.W700,
        fontSize = 14.sp,
        lineHeight = 20.sp,
        letterSpacing = TextUnit.Unspecified
    )

    /**
     * Caption: Medium, 12sp, line height 16sp.
     */
    public fun captionMedium(): TextStyle = buildTextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.W500,
        fontSize = 12.sp,
        lineHeight = 16.sp,
        letterSpacing = TextUnit.Unspecified
    )

    /**
     * Caption: SemiBold, 12sp, line height 16sp.
     */
    public fun captionSemiBold(): TextStyle = buildTextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.W600,
        fontSize = 12.sp,
        lineHeight = 16.sp,
        letterSpacing = TextUnit.Unspecified
    )

    /**
     * Caption: Bold, 12sp, line height 16sp.
     */
    public fun captionBold(): TextStyle = buildTextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.W700,
        fontSize = 12.sp,
        lineHeight = 16.sp,
        letterSpacing = TextUnit.Unspecified
    )

    /**
     * Overline: SemiBold, 10sp, line height 10sp, letter spacing 0.4sp.
     */
    public fun overlineSemiBold(): TextStyle = createTextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.W600,
        fontSize = 10.sp,
        lineHeight = 10.sp,
        letterSpacing = 0.4.sp
    )

    /**
     * Overline: Bold, 10sp, line height 10sp, letter spacing 0.4sp.
     */
    public fun overlineBold(): TextStyle = createTextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.W700,
        fontSize = 10.sp,
        lineHeight = 10.sp,
        letterSpacing = 0.4.sp
    )

    /** Title of an app bar. */
    public val titleStyle: TextStyle get() = titleSemiBold()

    /** Label of a button. */
    public fun buttonLabel(): TextStyle = bodyMediumSemiBold()

    /**
     * Display: Light, 30sp, line height 40sp.
     */
    public fun displayLight(): TextStyle = buildTextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.W300,
        fontSize = 30.sp,
        lineHeight = 40.sp,
        letterSpacing = TextUnit.Unspecified
    )

    // Role names some screens use, each mapped onto a style above.

    /** Text of a snack bar. */
    public fun snackBarLabel(): TextStyle = bodyMediumSemiBold()

    /** Plain body text. */
    public fun textStyle(): TextStyle = bodyMediumMedium()

    /** Text of a short message such as a toast. */
    public val messageStyle: TextStyle get() = bodyMediumMedium()
}
