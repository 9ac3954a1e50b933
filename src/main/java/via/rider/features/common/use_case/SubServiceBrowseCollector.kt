/*
 * Adapts a flow of strings into browse-event reports: each emitted value triggers one
 * "service_picker" report, and the value itself is ignored.
 */
package via.rider.features.common.use_case

import kotlinx.coroutines.flow.FlowCollector
import via.rider.frontend.entity.location.PolygonStyle

internal class SubServiceBrowseCollector(
  private val reportUseCase: ReportMapActivityBrowseEventUseCase,
  private val isInZone: () -> Boolean,
  private val polygonStyles: () -> List<PolygonStyle>
) : FlowCollector<String> {
  override suspend fun emit(value: String) {
    reportUseCase.report("service_picker", isInZone, polygonStyles)
  }
}
