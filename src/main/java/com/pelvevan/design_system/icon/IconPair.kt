package com.pelvevan.design_system.icon

import androidx.annotation.DrawableRes

/**
 * An icon's outlined drawable ([resId], the one shown by default) and its filled variant.
 */
data class IconPair(
    @DrawableRes val resId: Int,
    @DrawableRes val filledResId: Int,
)
