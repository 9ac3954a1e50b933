package via.rider.util

/**
 * Prefixes of the labels that UI elements carry for analytics and UI tests (test tags, click
 * labels), so the two kinds can be told apart.
 */
object AnalyticsPrefixes {
    /** Labels of elements the rider acts on (buttons, links). */
    const val ACTION_INTERACTION = "action_"

    /** Labels of elements that only show something. */
    const val VIEW_IMPRESSION = "view_"

    /**
     * The id with the interaction prefix: "setOnMapButtonId" becomes "action_setOnMapButtonId".
     */
    @JvmStatic
    fun addPrefix(id: String): String = if (id.startsWith(ACTION_INTERACTION)) id else ACTION_INTERACTION + id
}
