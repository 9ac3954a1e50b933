/*
 * Elevation scale of 0, 1, 4 and 8 dp, each an overridable interface default.
 */
package com.pelvevan.design_system

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

public interface Elevations {
    public fun noElevation(): Dp = 0.dp
    public fun elevation1(): Dp = 1.dp
    public fun elevation4(): Dp = 4.dp
    public fun elevation8(): Dp = 8.dp
}
