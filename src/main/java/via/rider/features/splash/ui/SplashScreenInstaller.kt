/*
 * Installs the system splash screen on an activity; when the V2 splash is enabled, it also
 * recolours the navigation bar and lets the window draw into short-edge display cutouts.
 */
package via.rider.features.splash.ui

import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import via.rider.features.splash.usecase.SplashV2EnabledUseCase
import warwick.uni.R

/**
 * Installer for splash screen modes.
 */
object SplashScreenInstaller {

    fun install(activity: AppCompatActivity) {
        // The system splash is installed in both modes; only the window changes below depend on
        // the V2 flag.
        activity.installSplashScreen()

        val isNewSplash = SplashV2EnabledUseCase(activity).isSplashV2Enabled()
        if (isNewSplash) {
            activity.window.navigationBarColor =
                ContextCompat.getColor(activity, R.color.plex_grey_scale50)

            activity.window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }
}
