/*
 * Collects Hilt's singleton-level framework entry points and every application-wide provider and
 * entry-point interface into one abstract type. The single application component object can then
 * be cast to any of them from code that has no direct injection. GeneratedRiderApplication relies
 * on this: it casts its component to ApplicationInjector, which is listed here, and calls
 * injectApplication. The body is empty, so every member is an abstract method inherited from the
 * interfaces, and a concrete subclass must implement all of them.
 */
package via.rider;

import via.rider.account.data_manager.AccountDataProvider;
import via.rider.account.use_case.AccountUseCaseProvider;
import via.rider.activities.multileg.MultiLegPollerProvider;
import via.rider.features.authentication.domain.RiderIdResolverProvider;
import via.rider.features.authentication.domain.UserAuthenticationCheckerProvider;
import via.rider.features.authentication.jwt.domain.JwtSessionCheckerProvider;
import via.rider.features.authentication.login.domain.LoginEntryPoint;
import via.rider.features.booking_flow.usecases.BookingFlowEntryPoint;
import via.rider.features.city.CityManagerProvider;
import via.rider.features.common.accessibility.di.AccessibilityEntryPoint;
import via.rider.features.common.di.CommonEntryPoint;
import via.rider.features.common.drawer.di.DrawerEntryPoint;
import via.rider.features.common.usecase.CommonUseCaseEntryPoint;
import via.rider.features.delete_account.repository.DeleteAccountEntryPoint;
import via.rider.features.extra_passengers.di.module.ExtraPassengersEntryPoint;
import via.rider.features.location.usecase.LocationUseCaseEntryPoint;
import via.rider.features.notifications.NotificationsEntryPoint;
import via.rider.features.payment_methods.PaymentMethodsEntryPoint;
import via.rider.features.payments.usecase.CountryProviderEntryPoint;
import via.rider.features.payments.usecase.CurrencyProviderEntryPoint;
import via.rider.features.payments.usecase.CurrencyRiderProvider;
import via.rider.features.splash.usecase.entry_points.PoiEntryPoint;
import via.rider.features.proposal.di.ProposalFlowEntryPoint;
import via.rider.features.recaptcha.RecaptchaEntryPoint;
import via.rider.features.recaptcha.RecaptchaToggleEntryPoint;
import via.rider.features.service_area.module.ServiceAreaEntryPoint;
import via.rider.features.service_area.usecase.CheckPolygonUseCaseProvider;
import via.rider.features.settings.di.SettingsUserDataProvider;
import via.rider.features.splash.usecase.LoadSplashUseCaseProvider;
import via.rider.features.splash.usecase.cache.SplashCacheEntryPoint;
import via.rider.features.splash.usecase.entry_points.AccountUseCaseEntryPoint;
import via.rider.features.splash.usecase.entry_points.CityRepositoryEntryPoint;
import via.rider.features.splash.usecase.entry_points.FeatureTogglesEntryPoint;
import via.rider.features.splash.usecase.entry_points.PoiRepositoryEntryPoint;
import via.rider.features.splash.usecase.entry_points.RiderConfigurationEntryPoint;
import via.rider.features.subservices.module.SubServiceProvider;
import via.rider.features.timeslots.di.TimeslotsRepositoryProvider;
import via.rider.features.trip_details.TripDetailsEntryPoint;
import via.rider.features.user_engagement.analytics.di.AnalyticsEntryPoint;
import via.rider.features.user_engagement.analytics.di.AnalyticsStateEntryPoint;
import via.rider.features.van_route.di.VanRouteEntryPoint;
import via.rider.frontend.network.LegacyNetworkingProvider;
import via.rider.repository.AnalyticsRepositoryEntryPoint;
import via.rider.repository.AuthErrorRepositoryEntryPoint;
import via.rider.repository.LocalRiderConfigurationRepositoryEntrypoint;
import via.rider.repository.PredefinedSuggestedPoisModuleEntryPoint;
import via.rider.repository.RiderConsentStatusRepositoryEntrypoint;
import via.rider.util.login.LoginUtilEntryPoint;

/**
 * The three dagger.hilt framework interfaces serve fragment context lookup, the builder for
 * activity-retained components and the builder for service components; GeneratedComponent marks
 * the type as a component. RiderComponentEntryPoint, RiderRepositoryEntryPoint and
 * ApplicationInjector live in this package, and the rest come from feature packages, some written
 * fully qualified instead of imported. Order does not matter, but removing an interface breaks
 * every cast to it at runtime. A new application-wide entry point must be listed here before code
 * can reach it through the component.
 */
public abstract class ApplicationEntryPointComponent implements dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    dagger.hilt.internal.GeneratedComponent, RiderComponentEntryPoint, RiderRepositoryEntryPoint, ApplicationInjector,
    AccountDataProvider, AccountUseCaseProvider, MultiLegPollerProvider, RiderIdResolverProvider,
    UserAuthenticationCheckerProvider, JwtSessionCheckerProvider, LoginEntryPoint, BookingFlowEntryPoint,
    CityManagerProvider, AccessibilityEntryPoint, CommonEntryPoint, DrawerEntryPoint, CommonUseCaseEntryPoint,
    DeleteAccountEntryPoint, ExtraPassengersEntryPoint, LocationUseCaseEntryPoint, NotificationsEntryPoint,
    PaymentMethodsEntryPoint, CountryProviderEntryPoint, CurrencyProviderEntryPoint, CurrencyRiderProvider,
    PoiEntryPoint, ProposalFlowEntryPoint, RecaptchaToggleEntryPoint, RecaptchaEntryPoint, ServiceAreaEntryPoint,
    CheckPolygonUseCaseProvider, SettingsUserDataProvider, LoadSplashUseCaseProvider, SplashCacheEntryPoint,
    AccountUseCaseEntryPoint, CityRepositoryEntryPoint, FeatureTogglesEntryPoint, PoiRepositoryEntryPoint,
    RiderConfigurationEntryPoint, SubServiceProvider, TimeslotsRepositoryProvider, TripDetailsEntryPoint,
    AnalyticsEntryPoint, AnalyticsStateEntryPoint, VanRouteEntryPoint, LegacyNetworkingProvider,
    AnalyticsRepositoryEntryPoint, AuthErrorRepositoryEntryPoint, LocalRiderConfigurationRepositoryEntrypoint,
    PredefinedSuggestedPoisModuleEntryPoint, RiderConsentStatusRepositoryEntrypoint, LoginUtilEntryPoint,
    via.rider.account.data_manager.DataManagerProvider, via.rider.features.splash.usecase.cache.CacheProvider,
    via.rider.features.subservices.module.SubServiceEntryPoint,
    via.rider.features.user_engagement.push_notifications.SendFcmTokenWorker.SendFcmTokenEntryPoint,
    via.rider.activities.favorite.search.FavoritePickerEntryPoint,
    via.rider.features.navigation_drawer.NavDrawerManagerEntryPoint, via.rider.features.poi.di.PoiDependencies {
}
