package via.rider.features.payment_methods.viewmodel;

/**
 * CurrentPaymentMethodViewModelName holds the class name of the CurrentPaymentMethodViewModel.
 */
public final class CurrentPaymentMethodViewModelName {
    /**
     * A plain string that refactoring leaves untouched, so it must track the view model's real
     * name.
     */
    public static String className = "via.rider.features.payment_methods.viewmodel.CurrentPaymentMethodViewModel";
}
