package via.rider.features.splash.ui

/**
 * Injects the get-started (splash v2) fragment; implemented by the fragment component.
 */
interface SplashFragmentInjector {
    fun injectGetStartedFragment(fragment: GetStartedFragment)
}
