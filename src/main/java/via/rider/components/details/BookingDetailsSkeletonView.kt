/*
 * Skeleton placeholder for booking details: it gives the SkeletonView base a Lottie animation file
 * and a layout id, then inflates its own binding. It hides the travel reason and notes rows when
 * their feature toggles are off.
 */
package via.rider.components.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import via.rider.components.skeleton.SkeletonView
import via.rider.databinding.BookingDetailsSkeletonBinding
import via.rider.features.splash.usecase.entry_points.FeatureTogglesEntryPoint
import warwick.uni.R

class BookingDetailsSkeletonView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  SkeletonView(context, attrs, defStyleAttr) {
  // Set only in inflateBinding; reading it before then throws
  // UninitializedPropertyAccessException.
  private lateinit var binding: BookingDetailsSkeletonBinding

  override fun getLottieFileName(): String {
    return "title_subtitle_flash_animation.json"
  }

  override fun getLayoutId(): Int {
    return R.layout.booking_details_skeleton_layout
  }

  /**
   * Shows the travel reason and notes placeholders only when their features are enabled.
   */
  private fun updateSkeletonVisibility() {
    // Toggles are read only when the view inflates, so a toggle change does not update a view that
    // is already inflated.
    val entry = FeatureTogglesEntryPoint.get()

    val localFeatureToggleRepository = entry.getLocalFeatureToggleRepository()

    // GONE rather than INVISIBLE, so a hidden row takes up no space in the layout.
    binding.llTravelReasonSkeleton.visibility =
      if (localFeatureToggleRepository.isShowTravelReasonPopup()) VISIBLE else View.GONE

    binding.llNotesSkeleton.visibility =
      if (localFeatureToggleRepository.isPickupAndDropoffNotesEnabled()) VISIBLE else GONE
  }

  override fun inflateBinding() {
    super.inflateBinding()

    binding = BookingDetailsSkeletonBinding.inflate(LayoutInflater.from(context), this, true)

    // Must come after the inflate above, because updateSkeletonVisibility reads the lateinit
    // binding.
    updateSkeletonVisibility()
  }
}
