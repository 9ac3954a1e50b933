package via.rider.features.recaptcha

import kotlin.math.pow

/**
 * Defines how the delay between retry attempts is calculated.
 */
internal sealed class RetryDelayStrategy {
    /** Constant delay of 3000 ms between every attempt. */
    data object Linear : RetryDelayStrategy() {
        fun getDelay(): Long = 3000L
    }

    /** Delay of 3000 ms * 2^retryCount, giving increasingly longer waits. */
    data object Exponential : RetryDelayStrategy() {
        /**
         * For example, retryCount 0, 1 and 2 give 3000, 6000 and 12000 ms.
         */
        fun delayFor(retryCount: Int): Long = 3000L * 2.0.pow(retryCount).toLong()
    }
}
