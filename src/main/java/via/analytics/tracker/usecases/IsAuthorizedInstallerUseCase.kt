/*
 * Checks whether the app was installed from Google Play by comparing the installer package name,
 * read with the PackageManager call that matches the API level, against the Play Store package.
 * Either outcome is logged at debug level.
 */
package via.analytics.tracker.usecases

import android.content.Context
import android.os.Build

import via.analytics.tracker.base.AnalyticsLogger

internal class IsAuthorizedInstallerUseCase(
    private val logger: AnalyticsLogger
) {
    private enum class AppInstaller(val packageName: String?) {
        GOOGLE_PLAY("com.android.vending")
    }

    fun isAuthorizedInstaller(context: Context): Boolean {
        // A null installer name never equals the Play package, so in that case the method returns
        // false.
        val installerPackageName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
        } else {
            @Suppress("DEPRECATION")
            context.packageManager.getInstallerPackageName(context.packageName)
        }

        // Only installs from Google Play count as authorized
        if (installerPackageName == AppInstaller.GOOGLE_PLAY.packageName) {
            logger.debug("App was installed from Google Play Store, installerPackageName: $installerPackageName")
            return true
        } else {
            logger.debug("App was installed from somewhere else, installerPackageName: $installerPackageName")
            return false
        }
    }
}
