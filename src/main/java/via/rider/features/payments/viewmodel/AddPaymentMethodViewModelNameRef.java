package via.rider.features.payments.viewmodel;

/**
 * Fully qualified name of the view model class, used as a string key.
 */
public final class AddPaymentMethodViewModelNameRef {

    /**
     * Must match the view model's fully qualified name exactly, or lookups by this key miss.
     */
    public static String className = "via.rider.features.payments.viewmodel.AddPaymentMethodViewModel";
}
