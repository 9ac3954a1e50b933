package com.pelvevan.design_system.atom

/** The anchors of a draggable drawer: collapsed at the bottom, or expanded to full screen. */
enum class ExpandedType {
    Collapsed,
    FullScreen,
}
