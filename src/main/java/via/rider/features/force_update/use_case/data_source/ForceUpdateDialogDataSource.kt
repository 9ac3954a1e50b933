/*
 * Holds the latest force-update dialog model in a shared flow that replays one value, so a
 * collector that starts later, such as after the activity restarts, still receives it; null means
 * no dialog.
 */
package via.rider.features.force_update.use_case.data_source

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import via.rider.features.force_update.model.ForceUpdateDialogModel
import via.rider.infra.logging.ViaLogger

class ForceUpdateDialogDataSource {
    private val logger = ViaLogger.getLogger(ForceUpdateDialogDataSource::class.java)
    private val dialogFlow = MutableSharedFlow<ForceUpdateDialogModel?>(replay = 1)

    fun getFlow(): Flow<ForceUpdateDialogModel?> = dialogFlow

    fun updateDialogModel(forceUpdateDialogModel: ForceUpdateDialogModel?) {
        logger.debug("Is force update required: ${forceUpdateDialogModel?.isNotRequired()?.not()}")
        dialogFlow.tryEmit(forceUpdateDialogModel)
    }
}
