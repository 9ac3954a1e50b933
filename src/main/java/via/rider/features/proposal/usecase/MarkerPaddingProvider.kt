package via.rider.features.proposal.usecase

import android.content.Context
import com.pelvevan.design_system.helpers.dpToPx

class MarkerPaddingProvider(private val context: Context) {

    /**
     * Provides padding values for markers to ensure proper spacing around map markers.
     *
     * @return A [MarkerSize] containing padding values for left, right, top, and bottom.
     */
    fun getMarkerPadding(): MarkerSize {
        // This is half of 16 dp, truncated. At density 2.0, 32 px / 2 gives 16 px on every side.
        val padding = (context.dpToPx(16f) / 2).toInt()
        return MarkerSize(padding, padding, padding, padding)
    }
}
