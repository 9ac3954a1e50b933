package via.statemachine.logging;

/**
 * Logging sink for the state machine, with Android-style tags.
 */
public interface ILogger {
    void d(String tag, String message);

    void w(String tag, String message);

    void e(String tag, String message);

    void e(String tag, String message, Throwable throwable);
}
