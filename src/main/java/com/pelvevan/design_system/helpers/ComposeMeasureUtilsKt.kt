package com.pelvevan.design_system.helpers

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * Converts an integer value in pixels (px) to density-independent pixels (dp).
 *
 * @param px The value in pixels to be converted.
 * @return The equivalent value in [Dp].
 */
@Composable
fun pxToDp(px : Int): Dp = with(LocalDensity.current) { px.toDp() }
