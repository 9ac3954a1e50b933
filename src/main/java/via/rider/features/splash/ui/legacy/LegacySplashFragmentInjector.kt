package via.rider.features.splash.ui.legacy

/**
 * Injects the legacy splash fragment; implemented by the fragment component.
 */
interface LegacySplashFragmentInjector {
    fun injectLegacySplashFragment(fragment: LegacySplashFragment)
}
