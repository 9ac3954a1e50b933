package via.rider.frontend.entity.ride;

/**
 * Whether a ride proposal asks for an expense code: not at all, optionally or always.
 */
public enum ExpenseCodeType {
    NONE,
    OPTIONAL,
    MANDATORY
}
