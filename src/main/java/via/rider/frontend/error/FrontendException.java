/*
 * Holds an error body as Jackson parses it: a message, a separate error message, an error name,
 * two error type fields, an optional announcement and a uuid. It is a plain data class, not a
 * Throwable, so it is read through its getters rather than thrown. Jackson creates it through the
 * package-private constructor.
 */
package via.rider.frontend.error;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.infra.entity.announcement.Announcement;

public class FrontendException {

    private final String message;
    private final String errorMessage;
    private final Announcement announcement;
    private final String error;
    /**
     * The type can arrive under "errorType" or under "error_type". Each key fills its own field
     * and nothing here merges them, so a reader has to check both.
     */
    private final String errorType;
    private final String errorTypeAlternative;

    /**
     * This is the only field that is not final, and the only one omitted from written JSON when
     * null.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("uuid")
    private String uuid;

    @JsonCreator
    FrontendException(@JsonProperty("message") String message,
                      @JsonProperty("announcement") Announcement announcement,
                      @JsonProperty("error_message") String errorMessage,
                      @JsonProperty("error") String error,
                      @JsonProperty("errorType") String errorType,
                      @JsonProperty("error_type") String errorTypeAlternative,
                      @JsonProperty("uuid") String uuid) {
        this.message = message;
        this.errorMessage = errorMessage;
        this.announcement = announcement;
        this.error = error;
        this.errorType = errorType;
        this.errorTypeAlternative = errorTypeAlternative;
        this.uuid = uuid;
    }

    @JsonProperty("announcement")
    public Announcement getAnnouncement() {
        return announcement;
    }

    @JsonProperty("error")
    public String getError() {
        return error;
    }

    @JsonProperty("error_message")
    public String getErrorMessage() {
        return errorMessage;
    }

    @JsonProperty("errorType")
    public String getErrorType() {
        return errorType;
    }

    @JsonProperty("error_type")
    public String getErrorTypeAlternative() {
        return errorTypeAlternative;
    }

    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    @JsonProperty("uuid")
    public String getUuid() {
        return uuid;
    }
}
