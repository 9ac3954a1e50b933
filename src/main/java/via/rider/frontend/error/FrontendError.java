/*
 * Lists the named error kinds the frontend recognizes. Some constant names, such as AuthError and
 * PhoneVerificationGeneralError, match class names in this package. getValues turns the constants
 * into a set of their names so that a plain string can be tested for membership.
 */
package via.rider.frontend.error;

import java.util.HashSet;

public enum FrontendError {
    NumberOfCreditCardsExceededError,
    CardDoesNotBelongToRiderError,
    OriginDestinationInSameAirport,
    OriginDestinationInDifferentAirports,
    AirportServiceInactive,
    AccountExistsError,
    NameInvalidError,
    AccountInactiveError,
    ContactDataInvalid,
    CreditCardInvalid,
    UnsupportedAppVersion,
    AuthError,
    NoServiceNow,
    OriginInvalid,
    DestinationInvalid,
    WrongRideDirection,
    OriginNearDestination,
    RideRequestRefused,
    ServiceInactiveError,
    NoSuchProposal,
    ProposalAcceptanceRefused,
    StaleProposal,
    NoSuchRide,
    RideStatusError,
    InvalidPromoCode,
    IncorrectIdentificationDetailsError,
    PaymentError,
    TException,
    MustHaveSubscriptionToAutoRenewError,
    LoginByBlockedUser,
    PrescheduledRideTimeslotError,
    PrescheduledRideOverbookingError,
    PrescheduledRideError,
    PrescheduledRideStatusError,
    PreScheduleProposalFailed,
    CannotAcquireLockError,
    CannotDeleteCreditCardError,
    CannotUpdateCreditCardError,
    CantProposalSmallVanWithCommuterBenefitsError,
    NoAlternativeCreditCardError,
    InvalidPersonaEmail,
    InvalidPersona,
    TooManyPersonas,
    CannotRemoveLastCreditCardError,
    CannotPerformActionWithVirtualPM,
    CouldNotUpdateDefaultToGooglePayError,
    CouldNotUpdateToCommuterBenefitsCard,
    PhoneVerificationUserError,
    PhoneVerificationGeneralError,
    CouldNotGetRiderCurrentRideRoute,
    SuspiciousEmail,
    ASAPDoubleBooking,
    DoubleBooking,
    DoubleBookingError,
    EmailVerificationError,
    VoucherCodeError,
    CannotEditWavStatusError,
    SubscriptionRequiredError,
    PrescheduledRideBadTimeConfigurationError,
    TippingError,
    PaymentMethodNotSupportedError,
    RiderMissingCPFError,
    TouristMissingCPFError,
    InvalidTime,
    /**
     * A constant added here appears in getValues with no other change.
     */
    CantAssign;

    /**
     * Builds a new set on every call from name(), so the strings are exactly the constant
     * identifiers, case included. Renaming a constant changes which strings match, while the order
     * of the constants has no effect.
     */
    public static HashSet<String> getValues() {
        HashSet<String> rc = new HashSet();
        for (FrontendError item : FrontendError.values()) {
            rc.add(item.name());
        }
        return rc;
    }
}
