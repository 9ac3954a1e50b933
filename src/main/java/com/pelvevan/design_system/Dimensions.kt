package com.pelvevan.design_system

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing scale from 0 to 64dp. Every value is a default, so an implementation overrides only what
 * differs.
 */
public interface Dimensions {
    public fun dp0(): Dp = 0.dp
    public fun dp1(): Dp = 1.dp
    public fun dp2(): Dp = 2.dp
    public fun dp4(): Dp = 4.dp
    public fun dp6(): Dp = 6.dp
    public fun dp8(): Dp = 8.dp
    public fun dp10(): Dp = 10.dp
    public fun dp12(): Dp = 12.dp
    public fun dp16(): Dp = 16.dp
    public fun dp20(): Dp = 20.dp
    public fun dp24(): Dp = 24.dp
    public fun dp26(): Dp = 26.dp
    public fun dp32(): Dp = 32.dp
    public fun dp40(): Dp = 40.dp
    public fun dp48(): Dp = 48.dp
    public fun dp64(): Dp = 64.dp

    // Role names of the home search screen (app bar, set-on-map button).
    public fun horizontalPadding(): Dp = dp16()
    public fun iconPadding(): Dp = dp4()
    public fun iconTextSpacing(): Dp = dp8()
    public val cornerRadius: Dp get() = dp8()

    // Role names some screens use, each mapped onto the scale above.

    /** Square box around a tappable icon. */
    public fun iconContainerSize(): Dp = dp48()
    public fun spacerPadding(): Dp = dp8()
    public fun textPadding(): Dp = dp8()
    public val contentPadding: Dp get() = dp16()
    public val itemSpacing: Dp get() = dp8()
    public val sectionSpacing: Dp get() = dp24()
    public val iconSize: Dp get() = dp24()
    public val paddingHorizontal: Dp get() = dp16()
    public val paddingVertical: Dp get() = dp8()
    public val verticalPadding: Dp get() = dp8()
}
