package com.pelvevan.design_system.atom

/** Which way a [PlexDivider] runs. */
enum class DividerOrientation {
    Horizontal,
    Vertical,
}
