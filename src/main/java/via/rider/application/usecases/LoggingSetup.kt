/*
 * Turns on the app logger: logcat only in debug builds, and file logging always.
 */
package via.rider.application.usecases

import android.app.Application
import via.rider.RiderApplication
import via.rider.infra.logging.ViaLogger
import via.rider.util.DebugUtils

class LoggingSetup(private val application: RiderApplication) {

    fun enableLogging() {
        if (DebugUtils.isDebug()) {
            ViaLogger.enableLogcatLogging()
        }
        // Log files go to a logs folder in internal storage, such as <filesDir>/logs. The 3 is
        // passed through unchanged.
        ViaLogger.enableFileLogging(application.filesDir.toString() + "/logs", 3)
        logger.info("ViaRiderApplication logging enabled; process:${Application.getProcessName()}; app version: 4.31.2-19445")
    }

    companion object {
        private val logger = ViaLogger.getLogger(
            LoggingSetup::class.java,
        )
    }
}
