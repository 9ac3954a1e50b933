package via.rider.features.signup;

import via.rider.features.payments.usecase.AddPaymentMethodErrorHandlingUseCase;

/**
 * The concrete sign-up payment screen; adds the payment error handling set by
 * AddPaymentMethodOnSignupActivityKtMembersInjector (field stays non-private).
 */
public class AddPaymentMethodOnSignupActivityKt extends AddPaymentMethodOnSignupActivityKtHiltBase {

    AddPaymentMethodErrorHandlingUseCase errorHandlingUseCase;
}
