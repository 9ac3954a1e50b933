/*
 * Lets code that Hilt does not inject fetch the AccessibilityVisibilityHelper through a Hilt entry
 * point. The lookup always uses the application context, so any Context, such as an Activity, can
 * be passed.
 */
package via.rider.features.common.accessibility.di

import android.content.Context
import dagger.hilt.EntryPoints
import via.rider.features.common.accessibility.AccessibilityVisibilityHelper

interface AccessibilityHelperProvider {
    val accessibilityVisibilityHelper: AccessibilityVisibilityHelper

    companion object {
        @JvmStatic
        fun provideAccessibilityVisibilityHelper(context: Context): AccessibilityVisibilityHelper {
            return EntryPoints.get(
                context.applicationContext,
                AccessibilityHelperProvider::class.java
            ).accessibilityVisibilityHelper
        }
    }
}
