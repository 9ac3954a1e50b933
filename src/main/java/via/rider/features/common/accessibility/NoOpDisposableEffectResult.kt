package via.rider.features.common.accessibility

import androidx.compose.runtime.DisposableEffectResult

// A simple no-op implementation for early exit
class NoOpDisposableEffectResult : DisposableEffectResult {
    /**
     * Nothing was installed on this path, so there is nothing to undo.
     */
    override fun dispose() {}
}
