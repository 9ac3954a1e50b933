/*
 * Extension functions let any RiderActivity open system screens for a phone number, this app's
 * notification settings or its app details page. Each one builds an Intent, adds NEW_TASK and
 * passes it to startActivity.
 */
package via.rider.activities.common

import android.content.Intent
import android.provider.Settings
import androidx.core.net.toUri
import via.rider.activities.RiderActivity
import via.rider.util.PermissionUtils
import via.rider.util.ViaPermission

fun RiderActivity.callPhoneNumber(phoneNumber: String) {
    val hasCallPerm = PermissionUtils.hasPermission(this, ViaPermission.CallPhone)
    // With the call permission the number is dialled at once. Without it, ACTION_DIAL only opens
    // the dialer, and that action needs no permission.
    val callActionIntent = if (hasCallPerm) Intent.ACTION_CALL else Intent.ACTION_DIAL
    val callIntent = Intent(callActionIntent, "tel:$phoneNumber".toUri())
    callIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    startActivity(callIntent)
}

fun RiderActivity.openNotificationSettings() {
    startActivity(
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            .addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            .putExtra(Settings.EXTRA_CHANNEL_ID, Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
    )
}

fun RiderActivity.openAppDetailsSettings() {
    // The package URI picks this app's own details page. NO_HISTORY and EXCLUDE_FROM_RECENTS keep
    // the settings screen out of the back stack and the recents list.
    startActivity(
        Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "package:$packageName".toUri()
        )
            .addCategory(Intent.CATEGORY_DEFAULT)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            .addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
    )
}
