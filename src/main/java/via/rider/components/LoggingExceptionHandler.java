/*
 * Logs every uncaught throwable as a warning with the thread's name, then hands it to the default
 * handler that was installed when this object was created. A null thread or throwable is dropped
 * silently.
 */
package via.rider.components;

import via.rider.infra.logging.ViaLogger;

public class LoggingExceptionHandler implements Thread.UncaughtExceptionHandler{

	private static final ViaLogger logger = ViaLogger.getLogger(LoggingExceptionHandler.class);
	private Thread.UncaughtExceptionHandler defaultHandler;

	public LoggingExceptionHandler() {
		// Read once, so the chained handler is whichever default existed before construction;
		// later changes to the default are not seen.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread paramThread, Throwable paramThrowable) {
		if (paramThread == null || paramThrowable == null){
			return;
		}
		logger.warning("UncaughtException in thread  " + paramThread.getName(), paramThrowable);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(paramThread, paramThrowable);
		}
	}

}
