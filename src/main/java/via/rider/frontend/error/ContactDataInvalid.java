/*
 * ErrorParser.parseNetworkError builds this when the error type is ContactDataInvalid.
 */
package via.rider.frontend.error;

/**
 * The backend's ContactDataInvalid error.
 */
public class ContactDataInvalid extends TException {

    public ContactDataInvalid(String message, String error, String uuid) {
        super(message, error, uuid);
    }
}
