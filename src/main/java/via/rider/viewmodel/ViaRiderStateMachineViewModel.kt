package via.rider.viewmodel

import android.app.Application
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import via.smvvm.BaseViewModel
import via.smvvm.payload.AlertDialogPayload
import via.statemachine.State

/**
 * Base of the rider's state-machine view models. Dialogs that states ask for (through their
 * AlertDialogPayload) are built here as AlertDialogs on the attached activity; without an activity
 * no dialog is built.
 */
abstract class ViaRiderStateMachineViewModel<S : State<*>>(application: Application) :
    BaseViewModel<S>(application) {

    override fun createAlertDialog(
        payload: AlertDialogPayload,
        onNegativeButtonClickListener: DialogInterface.OnClickListener,
        onPositiveButtonClickListener: DialogInterface.OnClickListener,
    ): Any? {
        val activity = mActivityRef?.get() ?: return null
        return AlertDialog.Builder(activity)
            .setMessage(payload.message)
            .setPositiveButton(android.R.string.ok, onPositiveButtonClickListener)
            .setNegativeButton(android.R.string.cancel, onNegativeButtonClickListener)
            .setCancelable(false)
            .create()
    }
}
