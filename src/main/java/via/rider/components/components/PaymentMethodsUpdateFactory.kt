package via.rider.components.components

import android.view.View

object PaymentMethodsUpdateFactory {
    /**
     * Creates a ToolbarPaymentMethodsUpdate instance based on the current payment view visibility,
     * whether the payment view can be collapsed, and whether the persona should be changed.
     *
     * @param paymentViewVisibility the visibility of the payment view (e.g. View.VISIBLE or View.GONE).
     * @param shouldCollapse whether the payment view can be collapsed.
     * @param shouldChangePersona whether the persona should be changed when updating the payment view.
     * @param hideViewOverride an optional value to override the hideView property of the ToolbarPaymentMethodsUpdate
     *     instance.
     * @return a ToolbarPaymentMethodsUpdate instance based on the input parameters.
     */
    @JvmStatic
    fun create(
        paymentViewVisibility: Int,
        shouldCollapse: Boolean,
        shouldChangePersona: Boolean,
        hideViewOverride: Boolean?,
    ): ToolbarPaymentMethodsUpdate {
        // A non-null override always wins. Otherwise both INVISIBLE and GONE count as hidden; only
        // VISIBLE shows the view.
        return ToolbarPaymentMethodsUpdate(
            hideView = hideViewOverride ?: (paymentViewVisibility != View.VISIBLE),
            canCollapsePaymentView = shouldCollapse,
            switchProfiles = shouldChangePersona
        )
    }

}
