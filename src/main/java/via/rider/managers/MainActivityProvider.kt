package via.rider.managers

import android.app.Activity
import android.content.Context
import via.rider.activities.MapActivity

/**
 * Names the app's main screen: the map, which a finished sign-up opens with its extras.
 */
class MainActivityProvider private constructor(private val context: Context) {

    fun getMainActivityClass(): Class<out Activity> = MapActivity::class.java

    companion object {
        @Volatile
        private var INSTANCE: MainActivityProvider? = null

        @JvmStatic
        fun getInstance(context: Context): MainActivityProvider =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: MainActivityProvider(context.applicationContext ?: context).also { INSTANCE = it }
            }
    }
}
