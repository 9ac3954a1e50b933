/*
 * Serves the standard icons from one shared instance; Java gets it through ViaIcons.getInstance().
 */
package com.pelvevan.design_system.atom

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector

/** The design system's standard icons. */
class ViaIcons private constructor() {

    /**
     * Auto-mirrored, so the arrow flips under right-to-left layouts.
     */
    fun getBackIcon(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack

    companion object {
        @JvmStatic
        val instance: ViaIcons = ViaIcons()
    }
}
