/*
 * Holds the toolbar payment view's hide, collapse and profile-switch flags.
 */
package via.rider.components.components

data class ToolbarPaymentMethodsUpdate(
    val hideView: Boolean,
    val canCollapsePaymentView: Boolean,
    val switchProfiles: Boolean
)
