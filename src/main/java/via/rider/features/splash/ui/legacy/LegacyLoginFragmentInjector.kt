package via.rider.features.splash.ui.legacy

/**
 * Fragment-component slot of the legacy login screen. The legacy login fragment is not part of
 * this build, so it declares no injection method.
 */
interface LegacyLoginFragmentInjector
