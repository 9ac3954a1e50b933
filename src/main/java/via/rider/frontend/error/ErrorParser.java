package via.rider.frontend.error;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import via.rider.infra.frontend.error.APIError;
import via.rider.infra.logging.ViaLogger;

/**
 * Reads the backend's error bodies and turns them into the APIError that callers check for: one
 * of the FrontendError types gets its own error class, any other error a plain APIError.
 */
public final class ErrorParser {

    private static final ViaLogger LOGGER = ViaLogger.getLogger(ErrorParser.class);

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

    private ErrorParser() {
    }

    public static <T> T parseError(String errorBody, Class<T> errorClass) throws IOException {
        return MAPPER.readValue(errorBody, errorClass);
    }

    /**
     * @param callUrl           the path of the failed call
     * @param errorBody         the body of the error response
     * @param frontendException the body read as a FrontendException, or null if it could not be
     * @return the error for the listeners; an empty APIError when nothing could be read
     */
    public static APIError parseNetworkError(String callUrl, String errorBody, @Nullable FrontendException frontendException) {
        if (frontendException == null) {
            return new APIError();
        }
        String type = firstNonEmpty(frontendException.getErrorType(), frontendException.getErrorTypeAlternative(), frontendException.getError());
        String message = firstNonEmpty(frontendException.getErrorMessage(), frontendException.getMessage());
        String uuid = frontendException.getUuid();
        if (type == null || !FrontendError.getValues().contains(type)) {
            APIError apiError = new APIError(message, type, uuid);
            apiError.setAnnouncement(frontendException.getAnnouncement());
            return apiError;
        }
        switch (FrontendError.valueOf(type)) {
            case AuthError:
                return new AuthError(frontendException.getMessage(), frontendException.getErrorMessage(), type, uuid, callUrl);
            case ASAPDoubleBooking:
                return new ASAPDoubleBookingError(message, type, uuid);
            case PhoneVerificationGeneralError:
                try {
                    return parseError(errorBody, PhoneVerificationGeneralError.class);
                } catch (IOException e) {
                    LOGGER.verbose("Could not parse PhoneVerificationGeneralError: " + e);
                    return new TException(message, type, uuid);
                }
            case CantAssign:
                return new CantAssignError(orEmpty(message), type, orEmpty(uuid));
            case InvalidTime:
                return new InvalidTimeError(message, type, uuid);
            case AccountExistsError:
                return new AccountExistsError(message, type, uuid);
            case AccountInactiveError:
                return new AccountInactiveError(message, type, uuid);
            case ContactDataInvalid:
                return new ContactDataInvalid(message, type, uuid);
            case SuspiciousEmail:
                return new SuspiciousEmail(message, type, uuid);
            case UnsupportedAppVersion:
                return new UnsupportedAppVersion(message, type, uuid);
            default:
                return new TException(message, type, uuid);
        }
    }

    private static String firstNonEmpty(String... values) {
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return null;
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
