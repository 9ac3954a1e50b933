package via.rider.features.recaptcha

import kotlinx.coroutines.delay
import via.rider.infra.logging.ViaLogger

/**
 * Convenience overload that always starts at retry count 0.
 */
internal suspend fun <T> runWithRetryFromStart(
    operation: suspend () -> T,
    operationName: String,
    onMaxRetriesReached: suspend (Exception, Int) -> T,
    shouldRetry: (Exception) -> Boolean,
    logger: ViaLogger,
    delayStrategy: RetryDelayStrategy = RetryDelayStrategy.Linear
): T = executeWithRetry(
    operation = operation, operationName = operationName, retryCount = 0,
    onMaxRetriesReached = onMaxRetriesReached, shouldRetry = shouldRetry, logger = logger,
    delayStrategy = delayStrategy
)

/**
 * Executes the given [operation]. If an exception occurs, it checks [shouldRetry].
 * If true, it waits as given by [delayStrategy] and retries, up to 3 retries.
 * Otherwise it calls [onMaxRetriesReached] with the last exception and current retry count.
 */
private suspend fun <T> executeWithRetry(
    operation: suspend () -> T,
    operationName: String,
    retryCount: Int,
    onMaxRetriesReached: suspend (Exception, Int) -> T,
    shouldRetry: (Exception) -> Boolean,
    logger: ViaLogger,
    delayStrategy: RetryDelayStrategy
): T {
    return try {
        logger.debug("$operationName (attempt ${retryCount + 1})")
        operation()
    } catch (e: Exception) {
        logger.warning("$operationName error: ${e.message}")

        // Up to 3 retries means at most four calls to operation. A non-retryable exception goes
        // straight to onMaxRetriesReached with the retries made so far.
        if (retryCount >= 3 || !shouldRetry(e)) {
            logger.info("Failed $operationName after $retryCount retries")
            onMaxRetriesReached(e, retryCount)
        } else {
            // With Exponential, the waits before retries 1 to 3 are 3000, 6000 and 12000 ms. With
            // Linear, every wait is 3000 ms.
            val delayMs = when (delayStrategy) {
                is RetryDelayStrategy.Linear -> delayStrategy.getDelay()
                is RetryDelayStrategy.Exponential -> delayStrategy.delayFor(retryCount)
            }
            logger.debug("Retrying $operationName in ${delayMs}ms (retry ${retryCount + 1}/3)")
            delay(delayMs)

            // Recursion depth is bounded by the retry cap.
            executeWithRetry(
                operation, operationName, retryCount + 1, onMaxRetriesReached,
                shouldRetry, logger, delayStrategy
            )
        }
    }
}
