package via.rider.components.components.timetable

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The bottom view of a selected public-transport stop on the map. Its callers only name which
 * page it shows ([ViewType]), which travels with the "show_timetable_bottom_view_action" view
 * action.
 */
class PublicTransportTimetableBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The page of the bottom view: the stop's timetable. */
    enum class ViewType {
        TIME_TABLE,
    }
}
