package via.rider.infra.frontend.error;

/**
 * The request was not sent because the device is offline.
 */
public class NoConnectivityException extends APIError {
    public NoConnectivityException(String message) {
        super(message);
    }
}
