/*
 * Injection entry point that the component exposes for AddPaymentMethodOnSignupActivity.
 */
package via.rider.features.signup;

public interface AddPaymentMethodOnSignupActivityInjector {
  void inject(AddPaymentMethodOnSignupActivity addPaymentMethodOnSignupActivity);
}
