/*
 * Listens for system locale changes and, on each one, logs the new default country and notifies
 * AuthHandler.
 */
package via.rider.application.usecases

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import via.rider.RiderApplication
import via.rider.infra.logging.ViaLogger
import via.rider.util.AuthHandler
import java.util.Locale

class LocaleChangeMonitor(private val application: RiderApplication) {

    fun registerLocaleReceiver() {
        val localeFilter = IntentFilter(Intent.ACTION_LOCALE_CHANGED)
        // The receiver is not stored, so it stays registered for the life of the process. Each
        // call to this method adds another receiver.
        val localChangeReceiver: BroadcastReceiver = LocaleChangedReceiver()
        // Not exported, so only the system or this app can deliver broadcasts to it, which still
        // includes the system's ACTION_LOCALE_CHANGED.
        application.registerReceiver(
            localChangeReceiver,
            localeFilter,
            Context.RECEIVER_NOT_EXPORTED,
        )
    }

    class LocaleChangedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val locale = Locale.getDefault().country
            logger.info("Locale changed to: $locale")
            AuthHandler.onLocaleChanged(context)
        }
    }

    companion object {
        private val logger = ViaLogger.getLogger(LocaleChangeMonitor::class.java)
    }
}
