package via.rider.frontend.error;

import via.rider.infra.frontend.error.APIError;

/**
 * An error the backend reported with one of the FrontendError types; error is that type.
 */
public class TException extends APIError {

    public TException(String message) {
        super(message);
    }

    public TException(String message, String error) {
        super(message, error);
    }

    public TException(String message, String error, String uuid) {
        super(message, error, uuid);
    }
}
