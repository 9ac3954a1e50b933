package via.rider.features.splash.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import warwick.uni.R

/**
 * The get-started (welcome) screen of splash v2: the app's name and one button that starts the
 * login flow in the hosting activity.
 */
class GetStartedFragment : Fragment() {

    /**
     * Implemented by the hosting activity.
     */
    interface Listener {
        fun onGetStartedClicked()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_get_started, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.getStartedButton)?.setOnClickListener {
            (activity as? Listener)?.onGetStartedClicked()
        }
    }

    /**
     * Fades the screen out; the caller waits for the animation before removing the fragment.
     */
    fun animateExit() {
        view?.animate()?.alpha(0f)?.setDuration(EXIT_ANIMATION_MILLIS)?.start()
    }

    companion object {
        private const val EXIT_ANIMATION_MILLIS = 300L
    }
}
