package via.rider.features.splash.ui.legacy

/**
 * Fragment-component slot of the legacy onboarding screen. The legacy onboarding fragment is not
 * part of this build, so it declares no injection method.
 */
interface LegacyOnboardingFragmentInjector
