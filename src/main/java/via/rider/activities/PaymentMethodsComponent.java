package via.rider.activities;

/**
 * Activity-component slot that injects the payment methods screens (see
 * PaymentMethodsInjectingActivity).
 */
public interface PaymentMethodsComponent {
    void injectBasePaymentMethodsActivity(BasePaymentMethodsActivity basePaymentMethodsActivity);
}
