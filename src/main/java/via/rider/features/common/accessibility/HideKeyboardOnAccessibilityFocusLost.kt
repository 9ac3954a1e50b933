/*
 * Makes an accessibility focus move onto a non-editable node, away from any known text field,
 * clear Compose focus and hide the soft keyboard 300 ms later. The composable captures the view's
 * current delegate and node provider. It swaps in a delegate whose provider forwards every call
 * and watches focus actions. A single pending-hide runnable slot and a list of editable screen
 * bounds are shared by closures that live only as long as the effect. Each new focus move cancels
 * or reschedules the pending hide. Disposal cancels it and restores the original delegate.
 */
package via.rider.features.common.accessibility

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat

/**
 * Has no output of its own; its only effect is the delegate swap, which lasts while the caller
 * stays in composition.
 */
@Composable
fun HideKeyboardOnAccessibilityFocusLost() {
    val view = LocalView.current
    val focusManager = LocalFocusManager.current

    val softwareKeyboardController = LocalSoftwareKeyboardController.current

    // Keyed on the view, so a new host view disposes the old effect, restoring that view's
    // delegate, before wrapping the new one.
    DisposableEffect(view) {
        // Captured before wrapping so that disposal puts back exactly this delegate, and the
        // wrapper can forward every other callback to it.
        val originalDelegate = ViewCompat.getAccessibilityDelegate(view)
        val originalProvider = view.accessibilityNodeProvider

        // Without both an existing delegate and a provider there is nothing to wrap, so the view
        // is left untouched and disposal does nothing.
        if (originalDelegate == null || originalProvider == null) {
            return@DisposableEffect NoOpDisposableEffectResult()
        }

        // At most one hide is tracked at a time; every path that posts, runs or cancels a hide
        // updates this slot.
        var pendingHide: Runnable? = null
        // Passed on as lambdas so the provider and the disposal effect read and write this
        // variable itself, not a copy taken when they were built.
        fun getPendingHide(): Runnable? = pendingHide
        fun setPendingHide(value: Runnable?) {
            pendingHide = value
        }

        // Screen-space bounds of editable nodes seen so far; it lives as long as this effect and
        // only cacheEditableBounds changes it.
        val editableBoundsCache = mutableListOf<Rect>()

        val interceptingProvider =
            wrapNodeProvider(
                origProvider = originalProvider,
                view = view,
                focusManager = focusManager,
                softwareKeyboardController = softwareKeyboardController,
                getPendingHide = { getPendingHide() },
                setPendingHide = { value -> setPendingHide(value) },
                editableBoundsCache = editableBoundsCache,
            )

        ViewCompat.setAccessibilityDelegate(
            view,
            wrapDelegate(originalDelegate, interceptingProvider),
        )

        // Returned as the effect's result, so dispose cancels any posted hide before the original
        // delegate comes back.
        DelegateRestoreEffect(
            pendingHide = { getPendingHide() },
            view = view,
            delegate = originalDelegate,
        )
    }
}

/**
 * Each callback overridden here except getAccessibilityNodeProvider passes straight to
 * origDelegate, so only node lookups and actions reach the intercepting provider.
 */
private fun wrapDelegate(
    origDelegate: AccessibilityDelegateCompat,
    provider: AccessibilityNodeProvider,
): AccessibilityDelegateCompat =
    object : AccessibilityDelegateCompat() {
        // A fresh compat wrapper is built on each call, but every wrapper delegates to the same
        // intercepting provider instance.
        override fun getAccessibilityNodeProvider(host: View): AccessibilityNodeProviderCompat? =
            AccessibilityNodeProviderCompat(provider)

        override fun dispatchPopulateAccessibilityEvent(
            host: View,
            event: AccessibilityEvent,
        ): Boolean = origDelegate.dispatchPopulateAccessibilityEvent(host, event)

        override fun onInitializeAccessibilityEvent(
            host: View,
            event: AccessibilityEvent,
        ) {
            origDelegate.onInitializeAccessibilityEvent(host, event)
        }

        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat,
        ) {
            origDelegate.onInitializeAccessibilityNodeInfo(host, info)
        }

        override fun onPopulateAccessibilityEvent(
            host: View,
            event: AccessibilityEvent,
        ) {
            origDelegate.onPopulateAccessibilityEvent(host, event)
        }

        override fun onRequestSendAccessibilityEvent(
            host: ViewGroup,
            child: View,
            event: AccessibilityEvent,
        ): Boolean = origDelegate.onRequestSendAccessibilityEvent(host, child, event)

        override fun performAccessibilityAction(
            host: View,
            action: Int,
            args: Bundle?,
        ): Boolean = origDelegate.performAccessibilityAction(host, action, args)

        override fun sendAccessibilityEvent(
            host: View,
            eventType: Int,
        ) {
            origDelegate.sendAccessibilityEvent(host, eventType)
        }

        override fun sendAccessibilityEventUnchecked(
            host: View,
            event: AccessibilityEvent,
        ) {
            origDelegate.sendAccessibilityEventUnchecked(host, event)
        }
    }

/**
 * Every query is forwarded to origProvider unchanged; only performAction adds behaviour, and only
 * for accessibility focus.
 */
private fun wrapNodeProvider(
    origProvider: AccessibilityNodeProvider,
    view: View,
    focusManager: FocusManager,
    softwareKeyboardController: androidx.compose.ui.platform.SoftwareKeyboardController?,
    getPendingHide: () -> Runnable?,
    setPendingHide: (Runnable?) -> Unit,
    editableBoundsCache: MutableList<Rect>,
): AccessibilityNodeProvider =
    object : AccessibilityNodeProvider() {
        override fun addExtraDataToAccessibilityNodeInfo(
            virtualViewId: Int,
            info: AccessibilityNodeInfo,
            extraDataKey: String,
            arguments: Bundle?,
        ) {
            origProvider.addExtraDataToAccessibilityNodeInfo(virtualViewId, info, extraDataKey, arguments)
        }

        override fun createAccessibilityNodeInfo(virtualViewId: Int): AccessibilityNodeInfo? =
            origProvider.createAccessibilityNodeInfo(virtualViewId)

        override fun findAccessibilityNodeInfosByText(
            text: String?,
            virtualViewId: Int,
        ): List<AccessibilityNodeInfo>? = origProvider.findAccessibilityNodeInfosByText(text, virtualViewId)

        override fun findFocus(focus: Int): AccessibilityNodeInfo? = origProvider.findFocus(focus)

        override fun performAction(
            virtualViewId: Int,
            action: Int,
            arguments: Bundle?,
        ): Boolean {
            // The original action runs first so focus has moved before the node is inspected, and
            // its result is returned whatever the hide logic decides.
            val handled = origProvider.performAction(virtualViewId, action, arguments)

            if (action == AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS) {
                // A new node for the just-focused virtual id; it is recycled once the check
                // finishes.
                val node = origProvider.createAccessibilityNodeInfo(virtualViewId)
                if (node != null) {
                    hideKeyboardIfNotEditable(
                        node = node,
                        origProvider = origProvider,
                        view = view,
                        focusManager = focusManager,
                        softwareKeyboardController = softwareKeyboardController,
                        getPendingHide = getPendingHide,
                        setPendingHide = setPendingHide,
                        editableBoundsCache = editableBoundsCache,
                    )
                    node.recycle()
                }
            }

            return handled
        }
    }

/**
 * There are three outcomes: an editable node records its bounds and cancels the hide, a node
 * beside a cached editable also cancels, and any other node restarts the 300 ms hide.
 */
private fun hideKeyboardIfNotEditable(
    node: AccessibilityNodeInfo,
    origProvider: AccessibilityNodeProvider,
    view: View,
    focusManager: FocusManager,
    softwareKeyboardController: androidx.compose.ui.platform.SoftwareKeyboardController?,
    getPendingHide: () -> Runnable?,
    setPendingHide: (Runnable?) -> Unit,
    editableBoundsCache: MutableList<Rect>,
) {
    if (node.isEditable) {
        cacheEditableBounds(node, editableBoundsCache)
        val currentPendingHide = getPendingHide()
        if (currentPendingHide != null) {
            view.removeCallbacks(currentPendingHide)
        }
        setPendingHide(null)
        return
    }

    // On the first check with an empty cache, the node holding input focus is used as a seed, so a
    // field the user is typing in counts even if accessibility focus never landed on it.
    cacheFocusedEditableBounds(origProvider, editableBoundsCache)

    // Lets a label or button next to a field, such as a clear icon, take focus without dropping
    // the keyboard.
    if (isWithinEditableBounds(node, editableBoundsCache)) {
        val currentPendingHide = getPendingHide()
        if (currentPendingHide != null) {
            view.removeCallbacks(currentPendingHide)
        }
        setPendingHide(null)
        return
    }

    // Cancelling before reposting means quick swipes across several non-editable nodes hide the
    // keyboard only once focus has rested 300 ms on the last one.
    val currentPendingHide = getPendingHide()
    if (currentPendingHide != null) {
        view.removeCallbacks(currentPendingHide)
    }

    val pendingHideRunnable =
        Runnable {
            clearFocusAndHide(focusManager, softwareKeyboardController, setPendingHide)
        }
    setPendingHide(pendingHideRunnable)
    view.postDelayed(pendingHideRunnable, 300L)
}

/**
 * Runs on the view's main thread after the delay; with no keyboard controller only focus is
 * cleared, and the slot is emptied so disposal has nothing left to remove.
 */
private fun clearFocusAndHide(
    focusManager: FocusManager,
    softwareKeyboardController: androidx.compose.ui.platform.SoftwareKeyboardController?,
    setPendingHide: (Runnable?) -> Unit,
) {
    focusManager.clearFocus()
    softwareKeyboardController?.hide()
    setPendingHide(null)
}

/**
 * Example: editable (100,500,400,560) has height 60, so it widens to (40,500,460,560); node
 * (420,510,480,550) overlaps and counts as nearby, while node (100,600,400,640) lies below and
 * does not, since the bounds are never widened vertically.
 */
private fun isWithinEditableBounds(
    node: AccessibilityNodeInfo,
    editableBoundsCache: List<Rect>?,
): Boolean {
    val nodeBounds = Rect()
    node.getBoundsInScreen(nodeBounds)
    // Nodes with empty screen bounds, such as zero-size ones, never count as nearby.
    if (nodeBounds.isEmpty) return false
    if (editableBoundsCache.isNullOrEmpty()) return false

    return editableBoundsCache.any { editable ->
        // Widen the editable bounds horizontally by their height on each side
        val widthBuffer = editable.height()
        val expandedBounds =
            Rect(
                editable.left - widthBuffer,
                editable.top,
                editable.right + widthBuffer,
                editable.bottom,
            )
        expandedBounds.contains(nodeBounds) || Rect.intersects(expandedBounds, nodeBounds)
    }
}

/**
 * Overlapping entries are replaced. If a field grows from (100,500,400,560) to (100,500,400,620),
 * the old rect is dropped and the new one stored, while separate fields keep their own entries.
 */
private fun cacheEditableBounds(
    node: AccessibilityNodeInfo,
    editableBoundsCache: MutableList<Rect>,
) {
    val editableBounds = Rect()
    node.getBoundsInScreen(editableBounds)
    if (editableBounds.isEmpty) return
    editableBoundsCache.removeAll { Rect.intersects(it, editableBounds) }
    editableBoundsCache.add(editableBounds)
}

private fun cacheFocusedEditableBounds(
    origProvider: AccessibilityNodeProvider,
    editableBoundsCache: MutableList<Rect>,
) {
    // Seeds only an empty cache; once any editable is recorded, later checks skip the input-focus
    // lookup.
    if (editableBoundsCache.isNotEmpty()) return

    val focusedNode =
        try {
            // Any exception from the lookup counts as no focused node, so the check goes on with
            // an empty cache.
            origProvider.findFocus(AccessibilityNodeInfo.FOCUS_INPUT)
        } catch (_: Exception) {
            null
        } ?: return

    if (focusedNode.isEditable) {
        cacheEditableBounds(focusedNode, editableBoundsCache)
    }
    focusedNode.recycle()
}
