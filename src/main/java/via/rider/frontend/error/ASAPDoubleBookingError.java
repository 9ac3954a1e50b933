/*
 * Marks ASAP double-booking failures as their own TException subtype; each constructor passes its
 * arguments unchanged to the matching super constructor.
 */
package via.rider.frontend.error;

public class ASAPDoubleBookingError extends TException {

    public ASAPDoubleBookingError(String message) {
        super(message);
    }

    public ASAPDoubleBookingError(String message, String error) {
        super(message, error);
    }

    public ASAPDoubleBookingError(String message, String error, String uuid) {
        super(message, error, uuid);

    }
}
