/*
 * Gives the backend's SuspiciousEmail error its own TException subtype, so callers can catch it on
 * its own.
 */
package via.rider.frontend.error;

/**
 * The backend's SuspiciousEmail error.
 */
public class SuspiciousEmail extends TException {

    /**
     * Passes message, error and uuid to TException unchanged.
     */
    public SuspiciousEmail(String message, String error, String uuid) {
        super(message, error, uuid);
    }
}
