/*
 * Hosts the consent intro card as a bottom sheet overlay. The card starts pushed below its own
 * height, slides up three seconds after show(), and slides down out of layout once the intro
 * fragment delivers a result. That result map is sent through ConsentProfileUpdater, whose
 * completion callback reports a request-failure investigation to LegacyMapViewModel. Construction
 * needs a FragmentActivity context that already holds a ConsentManagerIntroFragment in the
 * consentManagerFragment container.
 */
package via.rider.features.consent_manager.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import via.rider.databinding.ConsentManagerIntroBinding
import via.rider.features.consent_manager.analytics.ConsentManagerIntroScreenSource
import via.rider.features.consent_manager.fragment.ConsentManagerIntroFragment
import via.rider.features.consent_manager.usecase.ConsentProfileUpdater
import via.rider.features.consent_manager.viewmodel.ConsentManagerIntroViewModel
import via.rider.infra.logging.ViaLogger
import via.rider.infra.model.RequestFailureInvestigation
import via.rider.viewmodel.LegacyMapViewModel
import warwick.uni.R

class ConsentManagerIntroBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val logger = ViaLogger.getLogger(ConsentManagerIntroBottomSheet::class.java)
    /**
     * Bound to the main looper so the delayed slide-up in show() runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val viewModel: ConsentManagerIntroViewModel
    private lateinit var binding: ConsentManagerIntroBinding

    init {
        viewModel = ViewModelProvider(context as FragmentActivity)[ConsentManagerIntroViewModel::class.java]
        inflate()
        observeLayout()
        setupTouchBlocker()

        // Sets the card's bottom padding to the bottom system bar inset so its content is not
        // drawn under those bars, and keeps the other padding as it was.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.consentCard.setPadding(
                binding.consentCard.paddingLeft,
                binding.consentCard.paddingTop,
                binding.consentCard.paddingRight,
                systemBars.bottom
            )
            windowInsets
        }

        // The unchecked cast throws if the container holds no fragment or a fragment of another
        // type.
        val fragmentContainerView = context.supportFragmentManager.findFragmentById(R.id.consentManagerFragment)
        (fragmentContainerView as ConsentManagerIntroFragment).setResultCallback { map ->
            slideOut()

            // This callback runs after the update succeeds, fails or is skipped, and then files
            // the failure investigation.
            val updater = ConsentProfileUpdater { updateProfile(context) }
            updater.updateConsentProfile(context, map)
        }
        viewModel.setScreenSource(ConsentManagerIntroScreenSource.popup)
    }

    private fun updateProfile(context: Context) {
        val mapViewModel = ViewModelProvider(context as FragmentActivity)[LegacyMapViewModel::class.java]
        mapViewModel.reportRequestFailure(RequestFailureInvestigation(ConsentManagerIntroBottomSheet::class.java, "SimpleConsentBottomSheet::" + "updateProfile"))
    }

    private fun inflate() {
        binding = ConsentManagerIntroBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchBlocker() {
        binding.consentCard.setOnTouchListener { _, _ ->
            // Consume all touch events - no action will be registered
            true
        }
    }

    private fun slideOut() {
        // Animates translationY back to the card height, which reverses the slide-up; setting GONE
        // at the end also stops the card from taking layout space.
        val slideDown = ObjectAnimator.ofFloat(binding.consentCard, "translationY", binding.consentCard.height.toFloat()).apply {
            interpolator = AccelerateInterpolator()
            duration = 300
        }
        slideDown.start()
        slideDown.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: Animator) {
                binding.consentCard.visibility = GONE
            }
        })
    }

    /**
     * Ensure the bottom sheet is initially hidden
     */
    private fun observeLayout() {
        this.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first so the card is positioned only on the first
                // layout pass.
                this@ConsentManagerIntroBottomSheet.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Height is known only after layout, so the card is pushed down by exactly its
                // height; for example, a 400px card gets translationY 400, which places it just
                // off its bottom edge.
                binding.consentCard.translationY = binding.consentCard.height.toFloat()
                binding.consentCard.visibility = INVISIBLE
            }
        })
    }

    /**
     * Show the bottom sheet with a delay
     */
    fun show() {
        // The card stays INVISIBLE until the delayed block runs after 3000 ms, but onIntroShown
        // below is called at once, without waiting for the delay.
        handler.postDelayed({
            binding.consentCard.visibility = VISIBLE

            val slideUp = ObjectAnimator.ofFloat(binding.consentCard, "translationY", 0f).apply {
                interpolator = DecelerateInterpolator()
                duration = 300
                addListener(AnimationEndListener(this@ConsentManagerIntroBottomSheet))
            }
            slideUp.start()
        }, 3000) // 3 seconds delay

        viewModel.onIntroShown()
    }
}
