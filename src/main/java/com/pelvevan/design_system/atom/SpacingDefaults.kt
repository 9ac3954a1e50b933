/*
 * Holds one shared padding value of 16 dp for layouts.
 */
package com.pelvevan.design_system.atom

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object SpacingDefaults {

    val padding: Dp = 16.dp
}
