package via.rider.model;

/**
 * Where a phone verification was started from. Passed between screens as an intent extra.
 */
public enum PhoneVerificationFlow {
    CREATE_PROFILE,
    EDIT_PROFILE,
    PHONE_NUMBER_SCREEN
}
