/*
 * map picks one dialog for each of the three states it matches and reads the dialog texts from
 * string resources. The required dialog has no dismiss text or handler, so the store button is its
 * only action. For a recommended update, both buttons pass the state to saveRecommendedViewed. The
 * update button does this before it opens the store.
 */
package via.rider.features.force_update.mapper

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import via.rider.features.force_update.model.ForceUpdateDialogModel
import via.rider.features.force_update.model.ForceUpdateState
import via.rider.features.force_update.model.NoForceUpdate
import via.rider.features.force_update.model.RecommendedForceUpdate
import via.rider.features.force_update.model.RequiredForceUpdate
import via.rider.features.force_update.use_case.RecommendedForceUpdateViewedUseCase
import via.rider.infra.logging.ViaLogger
import warwick.uni.R

/**
 * Turns a force-update state into the dialog to show, or null when no dialog is due. The update
 * button opens the app's store page; dismissing a recommended update remembers its version.
 */
class ForceUpdateStateMapper(
    private val context: Context,
    private val recommendedForceUpdateViewedUseCase: RecommendedForceUpdateViewedUseCase,
) {
    fun map(state: ForceUpdateState): ForceUpdateDialogModel? {
        return when (state) {
            is RequiredForceUpdate -> ForceUpdateDialogModel(
                state = state,
                title = context.getString(R.string.force_update_required_title),
                message = context.getString(R.string.force_update_required_message),
                updateButtonText = context.getString(R.string.force_update_update_button),
                dismissButtonText = null,
                onUpdateClick = ::openStore,
                onDismissClick = null,
            )
            is RecommendedForceUpdate -> ForceUpdateDialogModel(
                state = state,
                title = context.getString(R.string.force_update_recommended_title),
                message = context.getString(R.string.force_update_recommended_message),
                updateButtonText = context.getString(R.string.force_update_update_button),
                dismissButtonText = context.getString(R.string.force_update_later_button),
                onUpdateClick = {
                    recommendedForceUpdateViewedUseCase.saveRecommendedViewed(state)
                    openStore()
                },
                onDismissClick = { recommendedForceUpdateViewedUseCase.saveRecommendedViewed(state) },
            )
            // With no update due, the caller gets null and shows nothing.
            NoForceUpdate -> null
        }
    }

    /**
     * Tries a store app first through the market scheme. When no app handles that intent,
     * startActivity throws ActivityNotFoundException, and the store's web page opens instead.
     * FLAG_ACTIVITY_NEW_TASK is needed because this context need not be an activity.
     */
    private fun openStore() {
        val packageName = context.packageName
        val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(marketIntent)
        } catch (e: ActivityNotFoundException) {
            logger.warning("No store app, opening the store web page")
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            )
        }
    }

    companion object {
        private val logger = ViaLogger.getLogger(ForceUpdateStateMapper::class.java)
    }
}
