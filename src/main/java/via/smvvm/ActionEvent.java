package via.smvvm;

/**
 * A one-time action a view model posts to its observers, such as showing a dialog. The code tells
 * observers which action it is, and the payload carries its data.
 */
public class ActionEvent<T> {

    private final String code;
    private final T payload;

    public ActionEvent(String code, T payload) {
        this.code = code;
        this.payload = payload;
    }

    public String getCode() {
        return code;
    }

    public T getPayload() {
        return payload;
    }
}
