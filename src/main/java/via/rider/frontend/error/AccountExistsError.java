/*
 * ErrorParser.parseNetworkError builds this when the error type is AccountExistsError.
 */
package via.rider.frontend.error;

/**
 * The backend's AccountExistsError error.
 */
public class AccountExistsError extends TException {

    public AccountExistsError(String message, String error, String uuid) {
        super(message, error, uuid);
    }
}
