/*
 * Maps an icon key string to its resource id using the design system's icon lookup.
 */
package via.rider.features.home_search_screen.viewmodel

import com.pelvevan.design_system.icon.IconLookup

object IconKeyMapper {
    fun toIconResId(iconKey: String): Int =
        IconLookup
            .getIcon(
                iconKey,
            ).resId
}
