package via.rider.repository

import android.content.Context
import via.rider.infra.repository.BaseRepository

/**
 * When the rider was last asked to verify the email address, so the reminder is not shown on
 * every start.
 */
class EmailVerificationRepository(context: Context) : BaseRepository(context, PREFS) {

    fun getLastReminderTime(): Long = getLong(LAST_REMINDER_TIME, 0L)

    fun setLastReminderTime(timeMillis: Long) {
        setLong(LAST_REMINDER_TIME, timeMillis)
    }

    /**
     * True when no reminder was shown within the given interval before now.
     */
    fun shouldRemind(nowMillis: Long, intervalMillis: Long): Boolean =
        nowMillis - getLastReminderTime() >= intervalMillis

    companion object {
        const val PREFS = "via.rider.repository.EMAIL_VERIFICATION_PREFS"
        const val LAST_REMINDER_TIME = "via.rider.repository.EMAIL_VERIFICATION_LAST_REMINDER"
    }
}
