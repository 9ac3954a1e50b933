/*
 * Keeps per-key boolean flags in the given SharedPreferences and opens routes as ACTION_VIEW
 * intents limited to this app's package.
 */
package via.rider.features.tutorial.repository

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import via.rider.infra.logging.ViaLogger

/**
 * Remembers which tutorials the rider has seen, and opens a tutorial's route (a deep link).
 */
class TutorialRepository(
    private val context: Context,
    private val sharedPreferences: SharedPreferences,
) {
    /**
     * A key never written reads as false.
     */
    fun isSeen(key: String): Boolean = sharedPreferences.getBoolean(key, false)

    fun markSeen(key: String) {
        // apply writes to disk in the background, but the in-memory value changes at once, so a
        // following isSeen returns true.
        sharedPreferences.edit().putBoolean(key, true).apply()
    }

    fun openRoute(route: String) {
        try {
            // setPackage keeps the link inside this app. FLAG_ACTIVITY_NEW_TASK lets it start from
            // a non-Activity context.
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(route))
                    .setPackage(context.packageName)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            )
        } catch (e: android.content.ActivityNotFoundException) {
            // A route no screen handles is only logged, and the caller gets no error.
            logger.warning("No screen for tutorial route $route")
        }
    }

    companion object {
        private val logger = ViaLogger.getLogger(TutorialRepository::class.java)
    }
}
