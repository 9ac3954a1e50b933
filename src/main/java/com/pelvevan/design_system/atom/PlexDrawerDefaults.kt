package com.pelvevan.design_system.atom

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pelvevan.design_system.ViaDesignSystemTheme

object PlexDrawerDefaults {

    // Only the top corners are rounded; the bottom corners stay square.
    val drawerShape: Shape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp
    )

    val drawerElevation: Dp
        @Composable
        get() = ViaDesignSystemTheme.elevation.elevation8()

    /** Empty content, for containers whose caller passes none. */
    fun defaultContent(): @Composable () -> Unit = {}

}
