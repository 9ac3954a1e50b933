package via.analytics.tracker.base

/**
 * Generic logging interface that can be implemented to provide custom logging behavior.
 */
interface AnalyticsLogger {
    /**
     * Log a verbose message.
     */
    fun verbose(msg: String?)

    /**
     * Log a warning message.
     */
    fun warning(msg: String?) = warning(msg, null)

    /**
     * Log a warning message with an associated throwable.
     */
    fun warning(msg: String?, throwable: Throwable? = null)

    /**
     * Log a debug message.
     */
    fun debug(msg: String?)

    /**
     * Log an error message with an associated throwable.
     */
    fun error(message: String?, throwable: Throwable? = null)

    /**
     * Log an informational message.
     */
    fun info(msg: String?)
}
