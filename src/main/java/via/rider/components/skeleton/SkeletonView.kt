package via.rider.components.skeleton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import via.rider.infra.logging.ViaLogger

/**
 * A loading placeholder: the subclass's skeleton layout with a Lottie flash animation running over
 * it while content loads. Subclasses inflate their layout in [inflateBinding], after calling super.
 */
abstract class SkeletonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var flashView: LottieAnimationView? = null

    /** The flash animation, an asset in assets/. */
    protected abstract fun getLottieFileName(): String

    /** The skeleton layout the subclass shows. */
    @LayoutRes
    protected abstract fun getLayoutId(): Int

    init {
        inflateBinding()
    }

    /**
     * Adds the flash animation. In the layout editor there is no animation; the skeleton layout
     * is shown alone.
     */
    protected open fun inflateBinding() {
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(getLayoutId(), this, true)
            return
        }
        val view = LottieAnimationView(context).apply {
            // A missing or broken asset leaves the skeleton without its flash.
            setFailureListener { error -> logger.warning("skeleton animation not loaded: ${error.message}") }
            setAnimation(getLottieFileName())
            repeatCount = LottieDrawable.INFINITE
        }
        flashView = view
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        flashView?.bringToFront()
        flashView?.playAnimation()
    }

    override fun onDetachedFromWindow() {
        flashView?.cancelAnimation()
        super.onDetachedFromWindow()
    }

    private companion object {
        val logger: ViaLogger = ViaLogger.getLogger(SkeletonView::class.java)
    }
}
