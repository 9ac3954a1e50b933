package via.rider.model.payments;

import androidx.annotation.Nullable;

/**
 * The payment provider gave no nonce. The code is the provider's result code (-1 for a provider
 * failure, 0 when none was reported).
 */
public class NonceCreationException extends Exception {
    private final int code;

    public NonceCreationException(@Nullable Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
