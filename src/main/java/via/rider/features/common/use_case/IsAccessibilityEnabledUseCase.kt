package via.rider.features.common.use_case

import android.content.Context
import via.rider.infra.utils.AccessibilityUtils

/**
 * True while a screen reader (TalkBack) is on.
 */
class IsAccessibilityEnabledUseCase(
    private val context: Context,
) {
    operator fun invoke(): Boolean = AccessibilityUtils.isVoiceOverEnabled(context)
}
