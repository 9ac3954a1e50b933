package via.smvvm.payload;

/**
 * A state payload that can carry an alert dialog. BaseViewModel shows the dialog when such a
 * state is entered or its payload changes.
 */
public interface AlertDialogPayloadHolder {

    AlertDialogPayload getAlertDialogPayload();

    void setAlertDialogPayload(AlertDialogPayload alertDialogPayload);
}
