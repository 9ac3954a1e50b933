package via.rider.model.viewModel.agreements

import android.webkit.URLUtil
import via.rider.frontend.entity.rider.configurations.AgreementDetailsUiData

object AgreementsUtils {

    /** Whether the agreement has a network URL that can be opened in a web view. */
    @JvmStatic
    fun hasValidUrl(agreement: AgreementDetailsUiData?): Boolean {
        val url = agreement?.agreementDetails?.url
        return !url.isNullOrBlank() && URLUtil.isNetworkUrl(url) && URLUtil.isValidUrl(url)
    }
}
