/*
 * Disposal result that, when its effect leaves composition, removes whatever hide runnable the
 * lambda reports as still posted on the view and then reinstates the given accessibility delegate.
 */
package via.rider.features.common.accessibility

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat

class DelegateRestoreEffect(
    private val pendingHide: () -> Runnable?,
    private val view: View,
    private val delegate: AccessibilityDelegateCompat,
) : DisposableEffectResult {
    override fun dispose() {
        pendingHide()?.let(view::removeCallbacks)
        ViewCompat.setAccessibilityDelegate(view, delegate)
    }
}
