/*
 * Keeps one boolean flag per event name in its own preferences file. The key is the prefix plus
 * the event name, and an event that was never reported reads as false.
 */
package via.rider.repository

import android.content.Context
import via.rider.infra.repository.BaseRepository

/**
 * One-time attribution events already reported, so each is sent once per install.
 */
class AppsFlyerEventsRepository(context: Context) : BaseRepository(context, PREFS) {

    fun isEventReported(eventName: String): Boolean = getBoolean(KEY_PREFIX + eventName, false)

    fun setEventReported(eventName: String) {
        setBoolean(KEY_PREFIX + eventName, true)
    }

    companion object {
        const val PREFS = "via.rider.repository.APPSFLYER_EVENTS_PREFS"
        private const val KEY_PREFIX = "via.rider.repository.APPSFLYER_EVENT_"
    }
}
