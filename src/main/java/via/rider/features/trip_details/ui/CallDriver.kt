package via.rider.features.trip_details.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import via.rider.activities.RiderActivity
import via.rider.frontend.request.DriverCallRequest
import via.rider.frontend.request.MaskedPhoneRequest
import via.rider.repository.repository.RepositoriesContainer
import via.rider.util.ClientUtil
import via.rider.util.ContextUtils
import warwick.uni.R

/**
 * Calls the driver of the rider's current ride (CallDriverView): the dialler opens with the masked
 * number the backend gives; when it gives none, the backend is asked to connect the driver's call.
 * The backend's error shows in the map screen's error dialog.
 */
internal fun callDriver(context: Context) {
    val whoAmI = RepositoriesContainer.getInstance().accountRepository.credentials.orElse(null)
    val clientDetails = ClientUtil.getClientDetails(context)
    val showError = { error: via.rider.infra.frontend.error.APIError? -> (ContextUtils.getActivity(context) as? RiderActivity)?.showApiErrorDialog(error, null) }
    MaskedPhoneRequest(whoAmI, whoAmI?.id, clientDetails, { response ->
        val phone = response.maskedPhone
        if (!phone.isNullOrEmpty()) {
            context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
        } else {
            DriverCallRequest(whoAmI, whoAmI?.id, clientDetails, {
                Toast.makeText(context, R.string.call_driver_requested, Toast.LENGTH_LONG).show()
            }, { showError(it) }).send()
        }
    }, { showError(it) }).send()
}
