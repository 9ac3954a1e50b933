/*
 * Tracks an expanded flag with three states: null until first set, then true or false. Each write
 * is logged before it is stored, and observers read it through expanded.
 */
package via.rider.features.home_search_screen.usecase.data_sources

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import via.rider.infra.logging.ViaLogger

class IsExpandedDataSource {

    private val logger = ViaLogger.getLogger(IsExpandedDataSource::class.java)
    private val isExpanded = MutableStateFlow<Boolean?>(null)

    val expanded: StateFlow<Boolean?> get() = isExpanded

    fun set(isExpanded: Boolean?) {
        logger.info("set(); isExpanded: $isExpanded")
        this.isExpanded.value = isExpanded
    }

}
