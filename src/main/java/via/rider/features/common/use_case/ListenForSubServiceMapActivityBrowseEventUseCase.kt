/*
 * Starts a coroutine that turns changes in the previous raw sub-service value into browse-event
 * reports, delegating each report to a SubServiceBrowseCollector.
 */
package via.rider.features.common.use_case

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import via.rider.features.subservices.repository.SubServiceRepository
import via.rider.frontend.entity.location.PolygonStyle

/**
 * Listens to sub-service updates and reports them through
 * [ReportMapActivityBrowseEventUseCase] with the "service_picker" source.
 */
class ListenForSubServiceMapActivityBrowseEventUseCase(
  private val subServiceRepository: SubServiceRepository,
  private val reportMapActivityBrowseEventUseCase: ReportMapActivityBrowseEventUseCase
) {
  /**
   * The two lambdas are passed on unevaluated, so each report reads the zone and polygon state
   * current at that moment.
   */
  fun execute(
    scope: CoroutineScope,
    isInZone: () -> Boolean,
    polygonStyles: () -> List<PolygonStyle>
  ) {
    scope.launch {
      // Null values are filtered out and the first non-null value is skipped, so only later values
      // trigger a report; collection lasts until the scope is cancelled.
      subServiceRepository.getPreviousRawSubService().filterNotNull().drop(1).collect(SubServiceBrowseCollector(reportMapActivityBrowseEventUseCase, isInZone, polygonStyles))
    }
  }
}
