/*
 * After the bottom sheet's slide animation finishes, finds the fragment in the
 * consentManagerFragment container of the sheet's activity and resets its intro view if it is a
 * ConsentManagerIntroFragment; otherwise it does nothing.
 */
package via.rider.features.consent_manager.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.fragment.app.FragmentActivity
import via.rider.features.consent_manager.fragment.ConsentManagerIntroFragment
import warwick.uni.R

class AnimationEndListener(
    private val sheet: ConsentManagerIntroBottomSheet
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val activity = sheet.context as? FragmentActivity
        val fragmentContainerView = activity?.supportFragmentManager
            ?.findFragmentById(R.id.consentManagerFragment)
        if(fragmentContainerView is ConsentManagerIntroFragment) {
            fragmentContainerView.resetIntroView()
        }
    }
}
