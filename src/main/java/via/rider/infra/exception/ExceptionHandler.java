package via.rider.infra.exception;

import android.content.Context;

/**
 * Where the app reports exceptions and the user data that goes with them.
 */
public interface ExceptionHandler {
    void initHandler(Context context);

    void logException(Throwable throwable);

    void logMessage(String message);

    void logMessage(int logPriority, String tag, String message);

    void setUserId(String userId);

    void setUserEmail(String email);

    void setUserData(String key, Object value);
}
