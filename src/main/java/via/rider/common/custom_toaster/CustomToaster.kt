/*
 * Shows a short-lived Compose message over an activity by adding a ComposeView straight to the
 * window's decor view. showCustomToast builds the view invisible and computes layout params to
 * match the container type. It then posts the add-and-fade-in to the main looper and posts a
 * fade-out timed to finish at durationMs. The view is removed at once when there is no fade, or
 * when the fade-out animation ends or is cancelled. Each call adds its own view, so overlapping
 * calls show several toasts at once.
 */
package via.rider.common.custom_toaster

import android.animation.Animator
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.pelvevan.design_system.ViaTheme
import via.rider.infra.logging.ViaLogger

class CustomToaster(
    private val activity: FragmentActivity
) {

    private val logger = ViaLogger.getLogger(CustomToaster::class.java)

    /**
     * Adding the view and running the animations always go through the main looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private val contentContainer: ViewGroup =
        activity.window.decorView as ViewGroup

    fun showCustomToast(
        durationMs: Long = 3500L,
        bottomMarginDp: Float = DEFAULT_BOTTOM_MARGIN_DP,
        content: @Composable () -> Unit
    ) {
        // Alpha starts at 0 so the view stays invisible until showToastView fades it in. The
        // composition is disposed when the view tree's lifecycle is destroyed.
        val composeView = ComposeView(activity).apply {
            alpha = 0f
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { toastContent(content) }
        }

        // If the params fail, nothing has been posted yet, so no view is ever added.
        try {
            composeView.layoutParams = createLayoutParams(bottomMarginDp)
        } catch (e: Exception) {
            logger.error("failed to set layout params; aborting the toast", e)
            return
        }

        // Example: a durationMs of 3500 gives a fade of 500. The fade-in starts right away, the
        // fade-out is posted at 3000, and the view is gone at about 3500.
        val fade = fadeDurationFor(durationMs)
        mainHandler.post { showToastView(this, composeView, fade) }

        // Both posts are timed from now. With durationMs 800 the fade is 0, so the view appears at
        // full alpha and is removed at 800.
        val hideDelay = durationMs - fade
        mainHandler.postDelayed({ hideToastView(fade, composeView, this) }, hideDelay)
    }

    // Longer toasts get a longer fade; short ones appear and vanish at once
    private fun fadeDurationFor(displayDurationMs: Long): Long = when {
        // Example: 1500 falls in the middle band, so it fades for 250 ms each way, with the
        // fade-out posted at 1250.
        displayDurationMs >= 2000L -> 500L
        displayDurationMs >= 1000L -> 250L
        else -> 0L
    }

    private fun createLayoutParams(bottomMarginDp: Float): ViewGroup.MarginLayoutParams {
        // dp are turned into pixels and truncated. For example, 48 dp at density 2.0 gives 96 px.
        val density = contentContainer.context.resources.displayMetrics.density
        val marginPx = (bottomMarginDp * density).toInt()

        // add layout params according to the layout type
        return when (contentContainer) {
            is FrameLayout -> FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // FrameLayout and RelativeLayout center the toast horizontally at the bottom.
                // LinearLayout and the generic case set only the margin.
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                bottomMargin = marginPx
            }

            is LinearLayout -> LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = marginPx
            }

            is ConstraintLayout -> ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // The bottom edge is pinned to the parent's bottom, with the margin above it.
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                bottomMargin = marginPx
            }

            is RelativeLayout -> RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
                bottomMargin = marginPx
            }

            else -> ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = marginPx
            }
        }
    }

    @Composable
    private fun toastContent(content: @Composable () -> Unit) {
        // Wraps the caller's content in the design-system theme.
        ViaTheme {
            content()
        }
    }

    /**
     * durationMs here is the fade length, not the display time. A value of 0 shows the view
     * instantly.
     */
    private fun showToastView(toaster: CustomToaster, view: ComposeView, durationMs: Long) {
        toaster.contentContainer.addView(view)
        if (durationMs > 0L) {
            view.animate()
                .alpha(1f)
                .setDuration(durationMs)
                .start()
        } else {
            view.alpha = 1f
        }
    }

    /**
     * With a fade, removal is left to the listener. Without one, the view is hidden and detached
     * right away.
     */
    private fun hideToastView(durationMs: Long, view: ComposeView, toaster: CustomToaster) {
        if (durationMs > 0L) {
            view.animate()
                .alpha(0f)
                .setDuration(durationMs)
                .setListener(ToastAnimatorListener(view))
                .start()
        } else {
            view.alpha = 0f
            toaster.contentContainer.removeView(view)
        }
    }

    /**
     * Inner class, so it reaches the outer contentContainer. Removing on cancel as well means an
     * interrupted fade-out still detaches the view.
     */
    private inner class ToastAnimatorListener(
        private val view: ComposeView
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            contentContainer.removeView(view)
        }

        override fun onAnimationCancel(animation: Animator) {
            contentContainer.removeView(view)
        }
    }

    companion object {
        private const val DEFAULT_BOTTOM_MARGIN_DP = 48f
    }
}
