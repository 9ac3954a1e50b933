package via.rider.features.common.accessibility

import android.content.Context
import android.view.View
import via.rider.infra.utils.AccessibilityUtils

/**
 * Decides whether views meant only for sighted users are hidden from, or shown to, a screen reader.
 */
class AccessibilityVisibilityHelper(
    private val context: Context,
) {
    fun isScreenReaderOn(): Boolean = AccessibilityUtils.isVoiceOverEnabled(context)

    /**
     * Hides the view from accessibility services while a screen reader is on.
     */
    fun hideFromScreenReader(view: View) {
        view.importantForAccessibility = if (isScreenReaderOn()) {
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        } else {
            View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        }
    }
}
