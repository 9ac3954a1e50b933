/*
 * Defines the fixed light and dark palettes used by the mock design system. Each palette is built
 * once at file initialization from ColorTokens calls and a few literal colors, and the two getters
 * hand out those same instances on every call.
 */
package com.pelvevan.design_system.mocks

import androidx.compose.ui.graphics.Color
import com.pelvevan.design_system.ColorPalette2 as ColorPalette
import com.pelvevan.design_system.ColorTokens

/**
 * Arguments are positional, so their order must match ColorPalette2's constructor parameters one
 * to one. Inserting, removing or swapping an entry silently moves every later color into a
 * different role without a compile error, as long as the types still line up. There are 57 entries
 * here, the same count as lightColors.
 */
private val darkColors = ColorPalette(
    ColorTokens.accent100(),
    ColorTokens.accent400(),
    ColorTokens.surface600(),
    ColorTokens.surface500(),
    ColorTokens.surface400(),
    ColorTokens.surface200(),
    ColorTokens.surface100(),
    ColorTokens.status100(),
    ColorTokens.status200(),
    ColorTokens.tint600(),
    ColorTokens.tint500(),
    ColorTokens.tint400(),
    ColorTokens.tint200(),
    ColorTokens.tint100(),
    ColorTokens.status300(),
    ColorTokens.status400(),
    ColorTokens.status700(),
    ColorTokens.shade600(),
    ColorTokens.shade500(),
    ColorTokens.shade400(),
    ColorTokens.shade200(),
    ColorTokens.shade100(),
    ColorTokens.overlay300(),
    ColorTokens.overlay200(),
    ColorTokens.overlay100(),
    ColorTokens.tint100(),
    ColorTokens.tint500(),
    ColorTokens.base200(),
    ColorTokens.surface100(),
    ColorTokens.surface500(),
    ColorTokens.base100(),
    ColorTokens.overlay100(),
    ColorTokens.overlay300(),
    Color(0xFFB3D6FF),
    Color(0xFF0054B4),
    Color(0xFF0069E2),
    Color(0xFF248AFF),
    Color(0xFFB3D6FF),
    Color(0xFFE1EFFF),
    Color(0xFFB3D6FF),
    ColorTokens.highlight800(),
    ColorTokens.accent600(),
    ColorTokens.accent600(),
    ColorTokens.accent500(),
    ColorTokens.highlight300(),
    ColorTokens.accent800(),
    ColorTokens.highlight200(),
    ColorTokens.highlight800(),
    ColorTokens.accent300(),
    ColorTokens.highlight700(),
    ColorTokens.highlight500(),
    ColorTokens.highlight200(),
    ColorTokens.status500(),
    ColorTokens.highlight500(),
    ColorTokens.highlight600(),
    ColorTokens.highlight100(),
    ColorTokens.highlight800(),
)

/**
 * Same slot order as darkColors. Some slots hold the same token in both palettes, such as the
 * first two and the status100, status200, status300, status400 and status700 slots. Of the seven
 * literal colors, only the first differs between the two palettes.
 */
private val lightColors = ColorPalette(
    ColorTokens.accent100(),
    ColorTokens.accent400(),
    ColorTokens.surface300(),
    ColorTokens.surface100(),
    ColorTokens.surface200(),
    ColorTokens.surface400(),
    ColorTokens.surface500(),
    ColorTokens.status100(),
    ColorTokens.status200(),
    ColorTokens.tint300(),
    ColorTokens.tint100(),
    ColorTokens.tint200(),
    ColorTokens.tint400(),
    ColorTokens.tint500(),
    ColorTokens.status300(),
    ColorTokens.status400(),
    ColorTokens.status700(),
    ColorTokens.shade300(),
    ColorTokens.shade100(),
    ColorTokens.shade200(),
    ColorTokens.shade400(),
    ColorTokens.shade600(),
    ColorTokens.overlay100(),
    ColorTokens.overlay200(),
    ColorTokens.overlay300(),
    ColorTokens.tint500(),
    ColorTokens.tint100(),
    ColorTokens.base100(),
    ColorTokens.surface500(),
    ColorTokens.surface100(),
    ColorTokens.base300(),
    ColorTokens.overlay300(),
    ColorTokens.overlay100(),
    Color(0xFF0069E2),
    Color(0xFF0054B4),
    Color(0xFF0069E2),
    Color(0xFF248AFF),
    Color(0xFFB3D6FF),
    Color(0xFFE1EFFF),
    Color(0xFFB3D6FF),
    ColorTokens.accent600(),
    ColorTokens.highlight800(),
    ColorTokens.highlight800(),
    ColorTokens.highlight500(),
    ColorTokens.highlight300(),
    ColorTokens.highlight300(),
    ColorTokens.accent800(),
    ColorTokens.accent100(),
    ColorTokens.accent900(),
    ColorTokens.accent200(),
    ColorTokens.accent700(),
    ColorTokens.accent700(),
    ColorTokens.status600(),
    ColorTokens.accent700(),
    ColorTokens.accent500(),
    ColorTokens.highlight400(),
    ColorTokens.accent200(),
)

/**
 * Returns the shared instance and does not build a new one, so callers must not rely on getting a
 * fresh object.
 */
fun getLightColors(): ColorPalette = lightColors

fun getDarkColors(): ColorPalette = darkColors
