package via.rider.exception;

import androidx.annotation.Nullable;

/**
 * A location could not be turned into an address.
 */
public class GeocodeException extends Exception {
    public GeocodeException(String message, @Nullable Throwable cause) {
        super(message, cause);
    }
}
