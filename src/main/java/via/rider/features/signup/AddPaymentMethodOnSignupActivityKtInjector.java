/*
 * Component-side entry point that injects members into AddPaymentMethodOnSignupActivityKt.
 */
package via.rider.features.signup;

public interface AddPaymentMethodOnSignupActivityKtInjector {
  void inject(AddPaymentMethodOnSignupActivityKt addPaymentMethodOnSignupActivityKt);
}
