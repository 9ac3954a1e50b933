/*
 * Installs process-wide crash handling and a global RxJava error handler, with crash handling set
 * up first.
 */
package via.rider.application.usecases

import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import via.rider.RiderApplication
import via.rider.components.LoggingExceptionHandler
import via.rider.exception.ExceptionListener
import via.rider.infra.exception.ExceptionHandlerWrapper

class ErrorHandlerSetup(private val application: RiderApplication) {

    private fun setupCrashHandler() {
        ExceptionHandlerWrapper.getInstance().apply {
            addListener(ExceptionListener())
            initHandler(application)
        }
        // Set after the wrapper is initialized, which makes LoggingExceptionHandler the default
        // for threads that have no handler of their own.
        Thread.setDefaultUncaughtExceptionHandler(LoggingExceptionHandler())
    }

    private fun setupRxErrorHandler() {
        RxJavaPlugins.setErrorHandler { rxError -> routeRxError(rxError) }
    }

    private fun routeRxError(rxError: Throwable?) {
        // Rx raises UndeliverableException when an error has no subscriber left to receive it.
        // These errors are only logged and never rethrown.
        if (rxError is UndeliverableException) {
            ExceptionHandlerWrapper.getInstance().logException(rxError)
            return
        }
        val currentThread = Thread.currentThread()
        // Java returns the thread's own handler or, when none is set, its ThreadGroup, which
        // forwards to the default handler installed above.
        val uncaughtExceptionHandler = currentThread.uncaughtExceptionHandler
        if (uncaughtExceptionHandler == null || rxError == null) {
            return
        }
        uncaughtExceptionHandler.uncaughtException(currentThread, rxError)
    }

    fun setupErrorHandling() {
        setupCrashHandler()
        setupRxErrorHandler()
    }
}
