/*
 * Names the visual states a chip may take, including a glass style.
 */
package com.pelvevan.design_system.atom

enum class ChipType {
    ENABLED,
    ENABLED_SELECTED,
    DISABLED,
    DISABLED_NO_COLOR_CHANGE,
    GLASS
}
