/*
 * Fills seven fields of AddPaymentMethodOnSignupActivity from providers: analytics, the loading
 * announcer, an analytics user identifier provider, the JWT session checker, the post-signup
 * account-and-city use case, the payment client resolver and the location provider. injectMembers
 * resolves each provider and calls one static inject method per field. Each of those methods
 * performs a single direct assignment, so the fields must be visible to this package and are
 * overwritten if injection runs again. No value is null-checked here.
 */
package via.rider.features.signup;

import dagger.MembersInjector;

import javax.inject.Provider;

import via.rider.common.accessibility.interactors.LoadingAnnouncer;
import via.rider.features.authentication.jwt.domain.JwtSessionChecker;
import via.rider.features.payments.providers.PaymentClientResolver;
import via.rider.features.signup.usecase.GetAccountAndCityAfterSignupUseCase;
import via.rider.features.user_engagement.core.AnalyticsUserIdentifierProvider;
import via.analytics.tracker.base.AnalyticsFacade;
import via.rider.util.ViaLocationProvider2;

public final class AddPaymentMethodOnSignupActivityMembersInjector implements MembersInjector<AddPaymentMethodOnSignupActivity> {
  private final Provider<AnalyticsFacade> analyticsFacadeProvider;

  private final Provider<LoadingAnnouncer> accessibilityInteractorProvider;

  private final Provider<AnalyticsUserIdentifierProvider> userEngagementTrackerProvider;

  private final Provider<JwtSessionChecker> jwtDomainProvider;

  private final Provider<GetAccountAndCityAfterSignupUseCase> accountAndCityUseCaseProvider;

  private final Provider<PaymentClientResolver> paymentProvider;

  private final Provider<ViaLocationProvider2> locationProvider;

  public AddPaymentMethodOnSignupActivityMembersInjector(
      Provider<AnalyticsFacade> analyticsFacadeProvider,
      Provider<LoadingAnnouncer> accessibilityInteractorProvider,
      Provider<AnalyticsUserIdentifierProvider> userEngagementTrackerProvider,
      Provider<JwtSessionChecker> jwtDomainProvider,
      Provider<GetAccountAndCityAfterSignupUseCase> accountAndCityUseCaseProvider,
      Provider<PaymentClientResolver> paymentProvider,
      Provider<ViaLocationProvider2> locationProvider) {
    this.analyticsFacadeProvider = analyticsFacadeProvider;
    this.accessibilityInteractorProvider = accessibilityInteractorProvider;
    this.userEngagementTrackerProvider = userEngagementTrackerProvider;
    this.jwtDomainProvider = jwtDomainProvider;
    this.accountAndCityUseCaseProvider = accountAndCityUseCaseProvider;
    this.paymentProvider = paymentProvider;
    this.locationProvider = locationProvider;
  }

  /**
   * Fields are set in a fixed order, one provider at a time. If a provider throws, the fields
   * assigned earlier keep their new values and the later ones are left untouched.
   */
  @Override
  public void injectMembers(AddPaymentMethodOnSignupActivity instance) {
    injectAnalyticsTracker(instance, analyticsFacadeProvider.get());
    injectAccessibilityInteractor(instance, accessibilityInteractorProvider.get());
    injectUserEngagementTracker(instance, userEngagementTrackerProvider.get());
    injectJwtDomain(instance, jwtDomainProvider.get());
    injectAccountAndCityUseCase(instance, accountAndCityUseCaseProvider.get());
    injectPaymentProvider(instance, paymentProvider.get());
    injectLocationProvider(instance, locationProvider.get());
  }

  /**
   * The method name says analytics tracker, but it writes the analyticsFacade field.
   */
  public static void injectAnalyticsTracker(AddPaymentMethodOnSignupActivity instance,
      AnalyticsFacade analyticsFacade) {
    instance.analyticsFacade = analyticsFacade;
  }

  /**
   * Writes a LoadingAnnouncer into the accessibilityInteractor field.
   */
  public static void injectAccessibilityInteractor(AddPaymentMethodOnSignupActivity instance,
      LoadingAnnouncer accessibilityInteractor) {
    instance.accessibilityInteractor = accessibilityInteractor;
  }

  /**
   * Writes an AnalyticsUserIdentifierProvider into the field named userEngagementTracker.
   */
  public static void injectUserEngagementTracker(AddPaymentMethodOnSignupActivity instance,
      AnalyticsUserIdentifierProvider userEngagementTracker) {
    instance.userEngagementTracker = userEngagementTracker;
  }

  /**
   * Stores the JwtSessionChecker in the jwtDomain field.
   */
  public static void injectJwtDomain(AddPaymentMethodOnSignupActivity instance,
      JwtSessionChecker jwtDomain) {
    instance.jwtDomain = jwtDomain;
  }

  /**
   * Stores the post-signup account-and-city use case in accountAndCityUseCase.
   */
  public static void injectAccountAndCityUseCase(AddPaymentMethodOnSignupActivity instance,
      GetAccountAndCityAfterSignupUseCase accountAndCityUseCase) {
    instance.accountAndCityUseCase = accountAndCityUseCase;
  }

  /**
   * Assigns the PaymentClientResolver to paymentProvider. The static form lets a caller set this
   * one field without the rest.
   */
  public static void injectPaymentProvider(AddPaymentMethodOnSignupActivity instance,
      PaymentClientResolver paymentProvider) {
    instance.paymentProvider = paymentProvider;
  }

  /**
   * Stores the ViaLocationProvider2 in locationProvider, the last of the seven assignments that
   * injectMembers makes.
   */
  public static void injectLocationProvider(AddPaymentMethodOnSignupActivity instance,
      ViaLocationProvider2 locationProvider) {
    instance.locationProvider = locationProvider;
  }
}
