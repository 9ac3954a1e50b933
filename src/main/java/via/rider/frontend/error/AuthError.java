/*
 * Represents an authentication failure as a TException that Jackson can build from the "message"
 * and "error_message" keys, and that also records an API path. Equality and hash code use the same
 * three fields, so two instances match when message, error message and API path agree, whatever
 * the superclass holds.
 */
package via.rider.frontend.error;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class AuthError extends TException implements Serializable {

    /**
     * Starts as an empty string; only the five-argument constructor replaces it, possibly with
     * null.
     */
    private String apiPath = "";
    private final String message;
    private final String errorMessage;

    /**
     * Jackson uses this constructor, so deserialized instances keep the empty API path.
     */
    @JsonCreator
    public AuthError(@JsonProperty("message") String message,
                     @JsonProperty("error_message") String errorMessage) {
        super(message);

        this.message = message;
        this.errorMessage = errorMessage;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AuthError authError = (AuthError) o;

        if (errorMessage != null ? !errorMessage.equals(authError.errorMessage) :
                authError.errorMessage != null) return false;
        if (message != null ? !message.equals(authError.message) : authError.message != null)
            return false;
        return apiPath != null ? apiPath.equals(authError.apiPath) : authError.apiPath == null;

    }

    public String getApiPath() {
        return apiPath;
    }

    @JsonProperty("error_message")
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Returns this class's own field, which holds the same string that was passed to the super
     * constructor.
     */
    @JsonProperty("message")
    @Override
    public String getMessage() {
        return message;
    }


    /**
     * Combines the same fields as equals with the usual multiply-by-31 scheme, and a null field
     * counts as 0.
     */
    @Override
    public int hashCode() {
        int result = errorMessage != null ? errorMessage.hashCode() : 0;
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (apiPath != null ? apiPath.hashCode() : 0);
        return result;
    }


    public AuthError(@JsonProperty("message") String message,
                     @JsonProperty("error_message") String errorMessage,
                     String error) {
        super(message, error);
        this.message = message;
        this.errorMessage = errorMessage;
    }

    public AuthError(@JsonProperty("message") String message,
                     @JsonProperty("error_message") String errorMessage,
                     String error, String uuid, String apiPath) {

        super(message, error, uuid);
        this.message = message;
        this.errorMessage = errorMessage;
        this.apiPath = apiPath;
    }
}
