package via.analytics.tracker.usecases

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

internal class BatteryLevelReader(
    private val context: Context
) {
    /**
     * Returns the battery level as a percentage.
     * Returns -1 if the battery level cannot be determined or if an exception occurs.
     * This method is safe and will not crash the application.
     */
    fun getBatteryLevel(): Int {
        return try {
            // A null receiver registers nothing and only returns the last sticky battery
            // broadcast, or null if there is none.
            val batteryStatus: Intent? = context.registerReceiver(
                null,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            )

            // Missing extras fall back to -1, which the check below turns into a -1 result.
            val level = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
            val scale = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1

            // Validate the values before calculation
            if (level < 0 || scale <= 0) {
                return -1
            }

            // Calculate percentage
            val batteryPercentage = (level * 100 / scale.toFloat()).toInt()

            // Level 45 with scale 50 gives 90. The result is truncated, so 99.9 becomes 99.
            return batteryPercentage
        } catch (e: Throwable) {
            // Catch any unexpected exception and return fallback
            return -1
        }
    }
}
