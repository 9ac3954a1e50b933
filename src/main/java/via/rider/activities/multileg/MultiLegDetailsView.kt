package via.rider.activities.multileg

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import via.rider.infra.logging.ViaLogger

/**
 * The container view of the multi-leg trip details. Its logger is shared with the trip details
 * view model.
 */
class MultiLegDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        val logger: ViaLogger = ViaLogger.getLogger(MultiLegDetailsView::class.java)
    }
}
