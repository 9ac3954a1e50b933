/*
 * Dialog base that wraps show in a canShow gate, so a false result silently skips displaying the
 * dialog.
 */
package via.rider.dialog

import android.app.Activity
import via.rider.infra.dialog.BaseDialog
import via.rider.interfaces.DialogVisibilityGate

abstract class ConfirmableDialog(activity: Activity, themeResId: Int) :
    BaseDialog(activity, themeResId), DialogVisibilityGate {
    override fun show() {
        if (canShow()) {
            super.show()
        }
    }
}
