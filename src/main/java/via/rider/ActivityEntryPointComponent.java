/*
 * Gathers Hilt's activity component and every activity-level injector and entry-point interface in
 * the app into one abstract type. A single component object can then be cast to whichever
 * interface an activity, fragment builder or view builder asks for. The class body is empty: all
 * its members are the abstract methods inherited from the listed interfaces, and a concrete
 * subclass has to implement each of them. To make a new activity injectable, add its injector or
 * entry-point interface to the implements list.
 */
package via.rider;

import via.rider.activities.AccessibilityActivityInjector;
import via.rider.activities.CancelRideActivityInjector;
import via.rider.activities.EditAccountInfoEntryPoint;
import via.rider.activities.EditProfileActivityInjector;
import via.rider.activities.FavoritesActivityInjector;
import via.rider.activities.LoginActivityInjector;
import via.rider.activities.MainActivityInjector;
import via.rider.activities.MapActivityInjector;
import via.rider.activities.NotificationsActivityInjector;
import via.rider.activities.PaymentActivityInjector;
import via.rider.activities.PermissionsActivityInjector;
import via.rider.activities.ProfileActivityInjector;
import via.rider.activities.PromoCodeActivityInjector;
import via.rider.activities.RateRideActivityInjector;
import via.rider.activities.ReferralActivityInjector;
import via.rider.activities.RideDetailsActivityInjector;
import via.rider.activities.SettingsActivityInjector;
import via.rider.activities.VerifyPhoneActivityInjector;
import via.rider.activities.WebViewActivityInjector;
import via.rider.activities.favorite.search.FavoriteSearchActivityInjector;
import via.rider.activities.multileg.MultiLegActivityInjector;
import via.rider.activities.nextrides.NextRidesActivityInjector;
import via.rider.activities.searchingfordriver.SearchingForDriverActivityInjector;
import via.rider.activities.support.SupportActivityInjector;
import via.rider.activities.support.SupportChatActivityInjector;
import via.rider.activities.support.SupportTicketActivityInjector;
import via.rider.activities.tickets.TicketsActivityInjector;
import via.rider.common.custom_toaster.ToasterEntryPoint;
import via.rider.features.booking_flow.di.BookingFlowActivityEntryPoint;
import via.rider.features.dialog.DialogEntryPoint;
import via.rider.features.history.details.HistoryDetailsActivityInjector;
import via.rider.features.history.list.presentation.HistoryListActivityInjector;
import via.rider.features.idle.di.IdleActivityEntryPoint;
import via.rider.features.map.di.MapActivityEntryPoint;
import via.rider.features.payments.di.PaymentsActivityEntryPoint;
import via.rider.features.proposal.di.ProposalActivityEntryPoint;
import via.rider.features.signup.SignUpActivityInjector;
import via.rider.features.signup.SignUpEntryPoint;
import via.rider.features.splash.ui.SplashActivityInjector;

/**
 * The dagger.hilt interfaces come first. ActivityComponent marks the scope. The
 * DefaultViewModelFactories and HiltViewModelFactory entry points let an activity obtain its
 * ViewModel factory. The two builder entry points let fragments and views create their own child
 * components from this one. The remaining interfaces are the app's injectors and entry points.
 * Their order carries no meaning, but dropping one makes any runtime cast of the component to that
 * interface fail with ClassCastException.
 */
public abstract class ActivityEntryPointComponent implements dagger.hilt.android.components.ActivityComponent,
    dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint,
    dagger.hilt.internal.GeneratedComponent, MainActivityInjector, MapActivityInjector, LoginActivityInjector,
    SettingsActivityInjector, ProfileActivityInjector, EditProfileActivityInjector, PaymentActivityInjector,
    WebViewActivityInjector, RideDetailsActivityInjector, RateRideActivityInjector, PromoCodeActivityInjector,
    ReferralActivityInjector, FavoritesActivityInjector, PermissionsActivityInjector, VerifyPhoneActivityInjector,
    CancelRideActivityInjector, NotificationsActivityInjector, AccessibilityActivityInjector,
    FavoriteSearchActivityInjector, MultiLegActivityInjector, NextRidesActivityInjector,
    SearchingForDriverActivityInjector, SupportActivityInjector, SupportTicketActivityInjector,
    SupportChatActivityInjector, TicketsActivityInjector, ToasterEntryPoint, BookingFlowActivityEntryPoint,
    DialogEntryPoint, HistoryDetailsActivityInjector, HistoryListActivityInjector, IdleActivityEntryPoint,
    MapActivityEntryPoint, PaymentsActivityEntryPoint, ProposalActivityEntryPoint, SignUpActivityInjector,
    SignUpEntryPoint, SplashActivityInjector, EditAccountInfoEntryPoint {
}
