package via.rider.features.splash.ui.legacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import warwick.uni.R

/**
 * The legacy splash screen: the app's name with a progress indicator while the splash data loads.
 */
class LegacySplashFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_legacy_splash, container, false)
}
