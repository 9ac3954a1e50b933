/*
 * Gives the backend's InvalidTimeError its own TException subtype, so callers can catch it on its
 * own.
 */
package via.rider.frontend.error;

/**
 * The backend's InvalidTimeError error.
 */
public class InvalidTimeError extends TException {

    /**
     * Passes message, error and uuid to TException unchanged.
     */
    public InvalidTimeError(String message, String error, String uuid) {
        super(message, error, uuid);
    }
}
