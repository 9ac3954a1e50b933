package via.rider.exception

import android.content.Context
import android.util.Log
import via.rider.infra.exception.ExceptionHandler
import via.rider.infra.logging.ViaLogger

/**
 * Writes every exception and message reported to the app's exception handler to the app log, so
 * they are in the log files whatever crash reporter is set up.
 */
class ExceptionListener : ExceptionHandler {
    private val logger = ViaLogger.getLogger(ExceptionListener::class.java)

    override fun initHandler(context: Context) {
        logger.debug("Exception logging ready")
    }

    override fun logException(throwable: Throwable) {
        logger.error("Reported exception: ${throwable.message}", throwable)
    }

    override fun logMessage(message: String) {
        logger.info(message)
    }

    override fun logMessage(logPriority: Int, tag: String, message: String) {
        val line = "[$tag] $message"
        when {
            logPriority >= Log.ERROR -> logger.error(line)
            logPriority >= Log.WARN -> logger.warning(line)
            logPriority >= Log.INFO -> logger.info(line)
            else -> logger.debug(line)
        }
    }

    override fun setUserId(userId: String) {
        logger.debug("User id set")
    }

    override fun setUserEmail(email: String) {
        logger.debug("User email set")
    }

    override fun setUserData(key: String, value: Any) {
        logger.debug("User data set: $key")
    }
}
