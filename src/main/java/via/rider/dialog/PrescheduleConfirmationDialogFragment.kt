/*
 * Hosts a PrescheduleConfirmationDialog inside a DialogFragment. newInstance puts the ride
 * response in the arguments under "response" and stores the click listener in the companion.
 * onCreateDialog reads both back when building the dialog, passing true as its third argument.
 */
package via.rider.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.io.Serializable
import kotlin.jvm.JvmStatic
import via.rider.dialog.PrescheduleConfirmationDialog.ConfirmationClickListener
import via.rider.frontend.response.PrescheduledRecurringRideResponse

class PrescheduleConfirmationDialogFragment : DialogFragment() {

    companion object Factory {
        /**
         * Held statically rather than in the arguments, so every fragment instance reads this one
         * value and the last listener set wins.
         */
        private var confirmationClickListener: ConfirmationClickListener? = null

        fun setConfirmationClickListener(listener: ConfirmationClickListener?) {
            confirmationClickListener = listener
        }

        @JvmStatic
        fun newInstance(
            prescheduledRecurringRideResponse: PrescheduledRecurringRideResponse,
            confirmationClickListener: ConfirmationClickListener
        ): PrescheduleConfirmationDialogFragment {
            val fragment = PrescheduleConfirmationDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("response", prescheduledRecurringRideResponse)
            fragment.arguments = bundle
            setConfirmationClickListener(confirmationClickListener)
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Null when the fragment has no arguments, in which case the dialog receives a null
        // response.
        val response: Serializable? = arguments?.getSerializable("response")
        val prescheduleConfirmationDialog = PrescheduleConfirmationDialog(requireActivity(),
            response as PrescheduledRecurringRideResponse?,
            true)
        prescheduleConfirmationDialog.setConfirmationClickListener(confirmationClickListener)
        return prescheduleConfirmationDialog
    }
}
