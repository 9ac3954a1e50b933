package via.rider.components.pubtrans.utils

import android.view.View
import android.widget.ImageView
import via.rider.activities.multileg.MultilegRouteLineBadgeView
import via.rider.frontend.entity.ride.PublicTransportTimetableItem

/**
 * Shows a public-transport line the same way everywhere: the icon of its transport type and its
 * badge in the line's colour.
 */
object LineBadgeUtils {

    /**
     * Sets [typeIcon] to the icon of the item's type (hidden for a type without an icon) and shows
     * [badgeString] on [lineBadge] in the item's line colour (the badge hides itself for an empty
     * string).
     */
    @JvmStatic
    fun setupLineBadge(
        badgeString: String?,
        typeIcon: ImageView,
        lineBadge: MultilegRouteLineBadgeView,
        item: PublicTransportTimetableItem,
    ) {
        val iconRes = if (item.iconType == null) 0 else PublicTransportTimetableItem.getImageResource(item)
        if (iconRes != 0) {
            typeIcon.setImageResource(iconRes)
            typeIcon.visibility = View.VISIBLE
        } else {
            typeIcon.visibility = View.GONE
        }
        lineBadge.setLine(badgeString, item.lineColor)
    }
}
