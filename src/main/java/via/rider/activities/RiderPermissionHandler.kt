package via.rider.activities

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import via.rider.util.PermissionUtils
import via.rider.util.ViaPermission

/**
 * Asks for runtime permissions on behalf of one activity. Permissions already held are answered
 * at once (before the request call returns); the rest go to the system prompt, and the answer
 * reaches the callbacks when the rider has chosen. onGranted gets the permissions that are held,
 * onDenied the ones that are not; onDenied runs whenever any permission asked for is missing.
 * It must be created before the activity starts (e.g. as a field), as the result API requires.
 */
class RiderPermissionHandler(private val activity: ComponentActivity) {

    private class PendingRequest(
        val permissions: Array<out ViaPermission>,
        val onGranted: (Set<ViaPermission>) -> Unit,
        val onDenied: (Set<ViaPermission>) -> Unit,
    )

    private var pending: PendingRequest? = null

    private val launcher: ActivityResultLauncher<Array<String>> =
        activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            val request = pending ?: return@registerForActivityResult
            pending = null
            deliver(request)
        }

    /** Asks for one permission. */
    fun request(
        permission: ViaPermission,
        onGranted: (Set<ViaPermission>) -> Unit,
        onDenied: (Set<ViaPermission>) -> Unit = {},
    ) {
        requestPermissions(arrayOf(permission), onGranted, onDenied)
    }

    /** Asks for several permissions at once. */
    fun requestPermissions(
        permissions: Array<out ViaPermission>,
        onGranted: (Set<ViaPermission>) -> Unit,
        onDenied: (Set<ViaPermission>) -> Unit,
    ) {
        val request = PendingRequest(permissions, onGranted, onDenied)
        if (permissions.all { PermissionUtils.hasPermission(activity, it) }) {
            deliver(request)
            return
        }
        // A newer request replaces one still waiting for its answer.
        pending = request
        launcher.launch(permissions.flatMap { it.androidPermissions.asList() }.distinct().toTypedArray())
    }

    private fun deliver(request: PendingRequest) {
        val (granted, denied) = request.permissions.toSet().partition { PermissionUtils.hasPermission(activity, it) }
        if (denied.isEmpty()) {
            request.onGranted(granted.toSet())
        } else {
            request.onDenied(denied.toSet())
        }
    }
}
