package via.rider.frontend.entity.auth;

/**
 * The kind of account a WhoAmI identifies.
 */
public enum AccountType {
    RIDER
}
