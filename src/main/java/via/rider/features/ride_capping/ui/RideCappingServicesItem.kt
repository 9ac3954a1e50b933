/*
 * Hosts the Compose service-row content inside a classic Android view, so view-based layouts can
 * place it. A factory builds the view with layout params that fill the width and pin it to the
 * bottom end of a FrameLayout parent.
 */
package via.rider.features.ride_capping.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import kotlin.jvm.JvmStatic
import via.rider.features.ride_capping.model.RideCappingServiceModel

class RideCappingServicesItem(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * A plain property, not Compose state, so assigning it after composition does not by itself
     * trigger recomposition.
     */
    var rideCappingServiceModel: RideCappingServiceModel? = null

    @Composable
    override fun Content() {
        // The composition is disposed when the view is detached from its window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        // With no model set, the view composes nothing.
        rideCappingServiceModel?.let { model ->
            RideCappingServiceContent(model)
        }
    }

    object Factory {
        @JvmStatic
        fun create(context: Context): RideCappingServicesItem {
            return RideCappingServicesItem(context).apply {
                // The full width and wrapped height, with bottom-end gravity, take effect only in
                // a FrameLayout parent.
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM or Gravity.END
                )
            }
        }
    }
}
