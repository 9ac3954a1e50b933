package via.smvvm.payload;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * The content of an alert dialog shown for a state. It is part of state payloads, so it is
 * serialized with them and compared by value.
 */
public class AlertDialogPayload {

    @JsonProperty("mMessage")
    private String mMessage;

    /**
     * Used by Jackson; otherwise use the Builder.
     */
    private AlertDialogPayload() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AlertDialogPayload that = (AlertDialogPayload) o;
        return Objects.equals(mMessage, that.mMessage);
    }

    @JsonIgnore
    public String getMessage() {
        return mMessage;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mMessage);
    }

    @Override
    public String toString() {
        return "AlertDialogPayload{" +
                "mMessage='" + mMessage + '\'' +
                '}';
    }

    public static class Builder {
        private String mMessage;

        public AlertDialogPayload build() {
            AlertDialogPayload alertDialogPayload = new AlertDialogPayload();
            alertDialogPayload.mMessage = mMessage;
            return alertDialogPayload;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }
    }
}
