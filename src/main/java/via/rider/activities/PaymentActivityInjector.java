package via.rider.activities;

/**
 * Activity-component slot of the payment methods screens: the component injects them as
 * PaymentMethodsComponent (see PaymentMethodsInjectingActivity).
 */
public interface PaymentActivityInjector extends PaymentMethodsComponent {
}
