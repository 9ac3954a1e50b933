/*
 * Hands a SignUpActivity, in one static call, the nine dependencies it needs for sign-up, login
 * checks, marketing consent, analytics identity and payments, storing each one as given with no
 * null checks.
 */
package via.rider.activities;

import via.rider.features.authentication.domain.AutomaticLoginChecker;
import via.rider.features.authentication.jwt.domain.JwtSessionChecker;
import via.rider.features.marketing_consent.ui.ConsentTextLinker;
import via.rider.features.payments.delegates.PaymentErrorHandler;
import via.rider.features.payments.providers.PaymentClientResolver;
import via.rider.features.payments.repository.PaymentRepository;
import via.rider.features.signup.usecase.GetAccountAndCityAfterSignupUseCase;
import via.rider.features.user_engagement.core.AnalyticsUserIdentifierProvider;
import via.rider.util.login.LoginUtil;

/**
 * Sets the injected fields of SignUpActivity (its own and BaseAccountInfoActivity's), which the
 * activity component reaches from outside this package only through these methods.
 */
public final class SignUpActivityMembersInjector {
  /**
   * No instances: the class only holds the static injection call.
   */
  private SignUpActivityMembersInjector() {
  }

  /**
   * Arguments bind by position, and several field names differ from their types (the
   * ConsentTextLinker goes into marketingConsentHelper, the JwtSessionChecker into jwtRepository,
   * the PaymentClientResolver into webPaymentProvider), so a caller must pass them in exactly this
   * order.
   */
  public static void injectMembers(SignUpActivity instance, GetAccountAndCityAfterSignupUseCase getAccountAndCityUseCase,
      LoginUtil loginUtil, ConsentTextLinker marketingConsentHelper, AutomaticLoginChecker loginConfigChecker,
      JwtSessionChecker jwtRepository, AnalyticsUserIdentifierProvider userEngagementTracker,
      PaymentClientResolver webPaymentProvider, PaymentRepository paymentsRepository,
      PaymentErrorHandler paymentErrorHandler) {
    instance.getAccountAndCityUseCase = getAccountAndCityUseCase;
    instance.loginUtil = loginUtil;
    instance.marketingConsentHelper = marketingConsentHelper;
    instance.loginConfigChecker = loginConfigChecker;
    instance.jwtRepository = jwtRepository;
    instance.userEngagementTracker = userEngagementTracker;
    instance.webPaymentProvider = webPaymentProvider;
    instance.paymentsRepository = paymentsRepository;
    instance.paymentErrorHandler = paymentErrorHandler;
  }
}
