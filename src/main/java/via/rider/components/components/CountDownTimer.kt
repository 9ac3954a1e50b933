package via.rider.components.components

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock

/**
 * Schedule a countdown until a time in the future, with
 * regular notifications on intervals along the way.
 *
 * Example of showing a 30 second countdown in a text field:
 *
 * <pre class="prettyprint">
 * new CountDownTimer(30000, 1000) {
 *
 * public void onTick(long millisUntilFinished) {
 * mTextField.setText("seconds remaining: " + millisUntilFinished / 1000);
 * }
 *
 * public void onFinish() {
 * mTextField.setText("done!");
 * }
 * }.start();
</pre> *
 *
 *
 * The calls to [.onTick] are synchronized to this object so that
 * one call to [.onTick] won't ever occur before the previous
 * callback is complete.  This is only relevant when the implementation of
 * [.onTick] takes an amount of time to execute that is significant
 * compared to the countdown interval.
 * @param millisInFuture    The number of millis in the future from the call
 * to [.start] until the countdown is done and [.onFinish]
 * is called.
 * @param countdownInterval The interval along the way to receive
 * [.onTick] callbacks.
 */
abstract class CountDownTimer
/**
 * @param millisInFuture The number of millisecond
 * @param countdownInterval
 */
    (
    /**
     * The first parameter is the number of milli seconds in the future from the call
     * to [.start] until the countdown is done and [.onFinish]
     * is called.
     */
    private val millisInFuture: Long,
    /**
     * The second parameter is the interval along the way to receive
     * [.onTick] callbacks.
     */
    private val countdownInterval: Long
) {
    @Volatile
    private var running = false
    private var stopTimeInFuture: Long = 0
    // Time already used up before start; start subtracts it from the duration.
    private var pausedTimeRemaining: Long = 0

    /**
     * Cancel the countdown.
     */
    @Synchronized
    fun cancel() {
        // Cancelling also fires onFinish. It clears any stored paused time, so the next start runs
        // the full duration.
        running = false
        pausedTimeRemaining = 0
        handler.removeMessages(MSG)
        onFinish()
    }

    @Synchronized
    fun pause(elapsedTime: Long) {
        if (running) {
            stopTimeInFuture -= elapsedTime
        } else {
            pausedTimeRemaining = elapsedTime
        }
    }

    /**
     * Start the countdown.
     */
    @Synchronized
    fun start(): CountDownTimer {
        // Does nothing while running. running is cleared by cancel() and when the countdown runs
        // out.
        if (!running) {
            running = true

            if (millisInFuture <= 0) {
                running = false
                onFinish()
            } else {
                // Example: 30000 ms duration with 5000 ms already used ends 25000 ms after this
                // call.
                stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture - pausedTimeRemaining
                handler.sendMessage(handler.obtainMessage(MSG))
            }
        }

        return this
    }

    /**
     * Callback fired on regular interval.
     * @param millisUntilFinished The amount of time until finished.
     */
    abstract fun onTick(millisUntilFinished: Long)

    /**
     * Callback fired when the time is up.
     */
    abstract fun onFinish()

    private val MSG = 1

    // Uses the main looper, so onTick and onFinish always run on the main thread.
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {

        @SuppressLint("HandlerLeak")
        override fun handleMessage(msg: Message) {
            synchronized(this@CountDownTimer) {
                if (running) {
                    // elapsedRealtime is monotonic, so wall-clock changes do not move the end
                    // time.
                    val millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime()

                    if (millisLeft <= 0) {
                        running = false
                        onFinish()
                    } else {
                        val lastTickStart = SystemClock.elapsedRealtime()
                        onTick(millisLeft)

                        // take into account user's onTick taking time to execute
                        val lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart
                        // Example: with a 1000 ms interval and an onTick that takes 2300 ms, the
                        // delay goes -1300, -300, then 700, so the next tick lands on an interval
                        // boundary.
                        var delay: Long

                        if (millisLeft < countdownInterval) {
                            // just delay until done
                            delay = millisLeft - lastTickDuration

                            if (delay < 0) delay = 0
                        } else {
                            delay = countdownInterval - lastTickDuration

                            // special case: user's onTick took more than interval to
                            // complete, skip to next interval
                            while (delay < 0) delay += countdownInterval
                        }

                        sendMessageDelayed(obtainMessage(MSG), delay)
                    }
                }
            }
        }
    }
}
