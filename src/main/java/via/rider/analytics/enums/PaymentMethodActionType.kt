package via.rider.analytics.enums

/**
 * Enum representing the types of actions that can be performed on payment methods.
 *
 * @property value The string representation of the action.
 */
enum class PaymentMethodActionType(val value: String) {
    Add("add"),
    Modify("modify"),
    Remove("remove"),
    /**
     * The value is "default", not the constant's name, so send value rather than name.
     */
    SetAsDefault("default")
}
