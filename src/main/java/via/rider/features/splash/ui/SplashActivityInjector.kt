package via.rider.features.splash.ui

/**
 * Injects the splash (get-started) activity; implemented by the activity component.
 */
interface SplashActivityInjector {
    fun injectGetStartedActivity(activity: GetStartedActivity)
}
