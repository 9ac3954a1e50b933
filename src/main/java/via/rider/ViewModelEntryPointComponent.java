/*
 * Abstract type for Hilt's fragment component. It adds the fragment ViewModel-factory entry point,
 * the builder entry point for views attached to fragments, and five fragment injectors: splash,
 * the three legacy splash, login and onboarding fragments, and the main fragment. The body is
 * empty, so making a new fragment injectable means listing its injector here.
 */
package via.rider;

import via.rider.features.splash.ui.SplashFragmentInjector;
import via.rider.features.splash.ui.legacy.LegacyLoginFragmentInjector;
import via.rider.features.splash.ui.legacy.LegacyOnboardingFragmentInjector;
import via.rider.features.splash.ui.legacy.LegacySplashFragmentInjector;
import via.rider.fragments.MainFragmentInjector;

public abstract class ViewModelEntryPointComponent implements dagger.hilt.android.components.FragmentComponent,
    dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.android.internal.managers.ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
    dagger.hilt.internal.GeneratedComponent, SplashFragmentInjector, LegacySplashFragmentInjector, LegacyLoginFragmentInjector,
    LegacyOnboardingFragmentInjector, MainFragmentInjector {
}
