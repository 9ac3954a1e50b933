package via.rider.features.payment_methods.viewmodel;

/**
 * CurrentPaymentMethodViewModelTag holds tag information for the
 * CurrentPaymentMethodViewModel elements.
 */
public final class CurrentPaymentMethodViewModelTag {
    /**
     * Same value as CurrentPaymentMethodViewModelName.className; keep the two strings identical.
     */
    public static String className = "via.rider.features.payment_methods.viewmodel.CurrentPaymentMethodViewModel";
}
