/*
 * Turns a remote config into the pending force-update dialog: the decision from
 * GetForceUpdateStateUseCase is mapped and pushed into the shared data source.
 */
package via.rider.features.force_update.use_case

import via.rider.features.flexity_reader.data.network.model.FlexityReaderConfig
import via.rider.features.force_update.mapper.ForceUpdateStateMapper
import via.rider.features.force_update.use_case.data_source.ForceUpdateDialogDataSource

class ForceUpdateDialogUseCase(
    private val getForceUpdateStateUseCase: GetForceUpdateStateUseCase,
    private val forceUpdateDialogDataSource: ForceUpdateDialogDataSource,
    private val forceUpdateStateMapper: ForceUpdateStateMapper
) {
    /**
     * A null config is accepted, so the data source is updated on every call.
     */
    fun applyConfig(config: FlexityReaderConfig?) {
        val state = getForceUpdateStateUseCase.getForceUpdateState(config)
        forceUpdateDialogDataSource.updateDialogModel(forceUpdateStateMapper.map(state))
    }
}
