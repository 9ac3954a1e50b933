package com.pelvevan.design_system

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalInspectionMode
import com.pelvevan.design_system.mocks.MockDesignSystemHolder

/**
 * Composition local holding the current design system [ColorPalette2].
 */
internal val LocalColors = staticCompositionLocalOf { defaultColors() }

/**
 * Composition local holding the current design system [Labels].
 */
internal val LocalLabels = staticCompositionLocalOf { defaultLabels() }

/**
 * Composition local holding the current design system [Dimensions].
 */
internal val LocalDimensions = staticCompositionLocalOf { defaultDimensions() }

/**
 * Composition local holding the current design system [Elevations].
 */
internal val LocalElevations = staticCompositionLocalOf { defaultElevations() }

/**
 * Provides the default day theme [ColorPalette2] from the current holder.
 */
private fun defaultColors() = DesignSystemHolder.holder().colorsProvider.dayThemeColors

/**
 * Provides the default [Labels] from the current holder.
 */
private fun defaultLabels() = DesignSystemHolder.holder().labels()

/**
 * Provides the default [Dimensions] from the current holder.
 */
private fun defaultDimensions() = DesignSystemHolder.holder().dimensions()

/**
 * Provides the default [Elevations] from the current holder.
 */
private fun defaultElevations() = DesignSystemHolder.holder().shadows()

/**
 * Provides the design system's colors, labels, dimensions and elevations to [content].
 * A given [config] is installed first; in previews without an installed design system a mock one is used.
 */
@Composable
public fun ViaTheme(
    config: DesignSystemConfig? = null,
    content: @Composable () -> Unit,
) {
    // Runs on every composition and before the preview check, so a supplied config always wins
    // over the mock.
    if (config != null) {
        DesignSystemHolder.initialize(config)
    }
    // The mock is installed only in inspection mode and only when nothing else was installed. At
    // runtime an uninitialized holder is left as it is.
    if (!DesignSystemHolder.isInitialized() && LocalInspectionMode.current) {
        DesignSystemHolder.initialize(MockDesignSystemHolder.config())
    }
    // Read after both initialization steps, so this sees the config installed just above.
    val holder = DesignSystemHolder.holder()
    val dayColors = holder.colorsProvider.dayThemeColors
    // Keep one palette instance across recompositions and refresh its values each time.
    val colors = remember { dayColors.copy() }
    colors.copyFrom(dayColors)
    // These are static locals, so providing a changed value recomposes all of content, not just
    // its readers. That is why colors keeps one instance.
    CompositionLocalProvider(
        LocalColors provides colors,
        LocalLabels provides holder.labels(),
        LocalDimensions provides holder.dimensions(),
        LocalElevations provides holder.shadows(),
    ) {
        content()
    }
}
