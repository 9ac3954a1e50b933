/*
 * Hosts a marker pin inside a RelativeLayout and moves it in two ways. applyDimensions shifts the
 * view's own top and bottom margins, while the land and liftoff animations move the inner marker's
 * bottom margin between a default and a flying value. Once a view model is set, a coroutine tied
 * to the view tree's lifecycle collects its distinct pin states. FloatingPinStateCollector then
 * calls animateLand or animateLiftoff, and each of these cancels the opposite animator set before
 * starting its own.
 */
package via.rider.components.components

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import androidx.annotation.IntRange
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import via.rider.databinding.FloatingPinViewBinding
import via.rider.infra.logging.ViaLogger
import via.rider.util.ContextUtils
import via.rider.viewmodel.FloatingPinViewModel
import via.smvvm.BaseCustomView
import via.smvvm.dimensions.Dimension
import via.smvvm.dimensions.DimensionType
import warwick.uni.R

class FloatingPinView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : BaseCustomView<FloatingPinViewBinding, FloatingPinViewModel>(
    context, attrs, defStyleAttr, defStyleRes) {
    private val defaultBottomMargin: Int = getContext().getResources().getDimensionPixelSize(R.dimen.marker_pin_bottom_default_margin)
    /**
     * Falls back to the default dimension when the marker's layout params carry no margins; it is
     * read only for debug logging here.
     */
    private val currentMarkerBottomMargin: Int
        get() {
            val params = binding.markerPin.getLayoutParams() as? ViewGroup.MarginLayoutParams
            return params?.bottomMargin ?: defaultBottomMargin
        }
    /**
     * The unchecked cast requires this view to sit in a RelativeLayout with layout params set, or
     * the getter throws.
     */
    private val floatingPinLayoutParams: RelativeLayout.LayoutParams
        get() = getLayoutParams() as RelativeLayout.LayoutParams

    /**
     * Set once the collecting coroutine starts, so later view model changes do not launch a second
     * collector.
     */
    private var observingState = false
    /**
     * Kept so the collector can skip a repeated state while a set runs, and so each animation can
     * cancel the other.
     */
    internal var landAnimator: AnimatorSet? = null
    internal var liftAnimator: AnimatorSet? = null

    override fun getLayoutResourceId(): Int {
        return R.layout.layout_floating_pin_view
    }

    override fun observeViewModel(customViewModel: MutableLiveData<FloatingPinViewModel>?) {
        binding.setViewModel(customViewModel)
        binding.setLifecycleOwner(ContextUtils.getLifecycleOwner(this))
    }

    /**
     * Returns true if any margin changed; an empty array, null entries and types other than TOP or
     * BOTTOM change nothing. A BOTTOM value is animated only when the current bottom margin is
     * above zero. For example, 0 to 120 is set at once, while 40 to 120 tweens over 200 ms.
     */
    fun applyDimensions(vararg dimensions: Dimension?): Boolean {
        if (dimensions.isEmpty()) {
            return false
        }

        var isApplied = false
        for (dimension in dimensions) {
            // Read on every pass, so a margin set at once for an earlier dimension is seen by the
            // next one.
            val currMargin = floatingPinLayoutParams.bottomMargin
            if (dimension == null) {
                continue
            }
            if (dimension.type === DimensionType.BOTTOM) {
                if (currMargin == dimension.value) {
                    continue
                }

                if (currMargin > 0) {
                    animateBottomMarginTo(dimension.value)
                } else {
                    setVerticalMargins(floatingPinLayoutParams.topMargin, dimension.value)
                }

                isApplied = true
                LOG.debug("onDimensionsChange bottomMargin: " + currMargin)
            } else if (dimension.type === DimensionType.TOP) {
                if (floatingPinLayoutParams.topMargin == dimension.value) {
                    continue
                }

                setVerticalMargins(dimension.value, currMargin)
                isApplied = true

                LOG.debug("onDimensionsChange topMargin: " + floatingPinLayoutParams.topMargin)
            }
        }

        return isApplied
    }

    /**
     * setMargins also zeroes the left and right margins, and requestLayout makes the change take
     * effect.
     */
    private fun setVerticalMargins(@IntRange(from = 0) top: Int, @IntRange(from = 0) bottom: Int) {
        val params = floatingPinLayoutParams
        params.setMargins(0, top, 0, bottom)
        requestLayout()
    }

    /**
     * Falls from the flying margin to 0 over 250 ms with acceleration, then rises to the default
     * margin over 70 ms as a small bounce. It always starts at the flying value, not at the
     * marker's current margin.
     */
    internal fun animateLand() {
        LOG.debug("animateLand: currentMarkerBottomMargin = " + currentMarkerBottomMargin)
        liftAnimator?.cancel()
        landAnimator = AnimatorSet().apply {
            var liftDistance = resources.getDimensionPixelSize(R.dimen.marker_pin_bottom_flying_margin)
            val initialFreeFall = createMarginAnimator(liftDistance, 0, 250, AccelerateInterpolator())
            val reverseOvershoot = createMarginAnimator(0, resources.getDimensionPixelSize(R.dimen.marker_pin_bottom_default_margin), 70, DecelerateInterpolator())
            playSequentially(initialFreeFall, reverseOvershoot)
            start()
        }
    }

    /**
     * Rises from the default to the flying margin over 300 ms, starting from that fixed value
     * rather than the current margin.
     */
    internal fun animateLiftoff() {
        LOG.debug("animateLiftoff: currentMarkerBottomMargin = " + currentMarkerBottomMargin)
        landAnimator?.cancel()
        liftAnimator = AnimatorSet().apply {
            val liftAnim = createMarginAnimator(resources.getDimensionPixelSize(R.dimen.marker_pin_bottom_default_margin), resources.getDimensionPixelSize(
                            R.dimen.marker_pin_bottom_flying_margin), 300, AccelerateInterpolator())
            play(liftAnim)
            start()
        }
    }

    /**
     * Starts the tween at once from the view's current bottom margin; the caller here ignores the
     * returned animator.
     */
    private fun animateBottomMarginTo(@IntRange(from = 0) to: Int): Animator {
        val duration = 200
        val from = floatingPinLayoutParams.bottomMargin
        val laneAnimator = ValueAnimator.ofInt(from, to).apply {
            setDuration(duration.toLong())
            addUpdateListener { animator -> updateBottomMargin(this@FloatingPinView, animator) }
            start()
        }
        return laneAnimator
    }

    /**
     * Builds the tween without starting it, leaving order and start to the AnimatorSet that plays
     * it.
     */
    private fun createMarginAnimator(@IntRange(from = 0) from: Int, @IntRange(from = 0) to: Int, animDuration: Long,
                                     animInterpolator: TimeInterpolator): Animator {
        return ValueAnimator.ofInt(from, to).apply {
            duration = animDuration
            interpolator = animInterpolator
            addUpdateListener { animation -> applyMarginAnimation(this@FloatingPinView, animation) }
        }
    }

    /**
     * Nothing is launched without a view-tree lifecycle owner, and the flag is set only inside the
     * coroutine, so a later call can still try again.
     */
    private fun observeFloatingPinState(viewModel: FloatingPinViewModel) {
        if (observingState) {
            return
        }

        val lifecycleOwner = this.findViewTreeLifecycleOwner()
        lifecycleOwner?.lifecycleScope?.launch {
            observingState = true
            viewModel.pinStateFlow.distinctUntilChanged().collect(FloatingPinStateCollector(this@FloatingPinView))
        }
    }

    override fun onViewModelChanged(viewModel: FloatingPinViewModel?) {
        super.onViewModelChanged(viewModel)
        viewModel?.let {
            observeFloatingPinState(viewModel)
        }
    }

    companion object {
        private val LOG = ViaLogger.getLogger(FloatingPinView::class.java)

        /**
         * Assigning layoutParams back asks the parent to lay the view out again with the new
         * bottom margin.
         */
        private fun updateBottomMargin(view: FloatingPinView, animator: ValueAnimator) {
            val params = view.floatingPinLayoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = animator.animatedValue.toString().toInt()
            view.layoutParams = params
        }

        private fun applyMarginAnimation(view: FloatingPinView, animator: ValueAnimator) {
            val params = (view.binding.markerPin.layoutParams as ViewGroup.MarginLayoutParams)
            params.bottomMargin = animator.animatedValue.toString().toInt()
            view.binding.markerPin.setLayoutParams(params)
            LOG.verbose("animateMovement onUpdate bottomMargin: " + params.bottomMargin)
        }
    }
}
