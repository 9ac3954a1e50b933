package via.rider.managers

import android.app.Activity
import android.content.Context
import via.rider.infra.logging.ViaLogger

/**
 * Names the app's main screen: the activity the launcher opens.
 */
class MainActivityProvider private constructor(private val context: Context) {

    /**
     * The launcher activity's class; Activity itself if the package declares no launcher (never
     * the case in the app).
     */
    fun getMainActivityClass(): Class<out Activity> {
        val component = context.packageManager.getLaunchIntentForPackage(context.packageName)?.component
        if (component != null) {
            try {
                return Class.forName(component.className).asSubclass(Activity::class.java)
            } catch (e: ClassNotFoundException) {
                logger.warning("Launcher activity ${component.className} not found", e)
            }
        }
        return Activity::class.java
    }

    companion object {
        private val logger = ViaLogger.getLogger(MainActivityProvider::class.java)

        @Volatile
        private var INSTANCE: MainActivityProvider? = null

        @JvmStatic
        fun getInstance(context: Context): MainActivityProvider =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: MainActivityProvider(context.applicationContext ?: context).also { INSTANCE = it }
            }
    }
}
