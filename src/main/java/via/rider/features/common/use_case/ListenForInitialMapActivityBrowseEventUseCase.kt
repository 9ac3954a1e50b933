/*
 * Reports a map browse event whenever account data, timeslot fetching state, passenger-count
 * readiness or service-area polygon styles change after startup. Four source flows are filtered,
 * combined into a bare tick and throttled. The first throttled tick is skipped, and each later
 * tick calls the report use case. All of this runs in one coroutine launched in the caller's
 * scope.
 */
package via.rider.features.common.use_case

import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import via.rider.account.data_manager.AccountDataManager
import via.rider.features.service_area.repo.polygons.LocalPolygonsRepository
import via.rider.features.timeslots.repo.TimeslotMethodsRepository
import via.rider.frontend.entity.location.PolygonStyle
import via.rider.managers.ConcessionPlusOneResponseManager
import via.rider.util.coroutines.throttle

class ListenForInitialMapActivityBrowseEventUseCase(
    private val accountManager: AccountDataManager,
    private val timeslotMethodsRepository: TimeslotMethodsRepository,
    private val concessionPlusOneResponseManager: ConcessionPlusOneResponseManager,
    private val localPolygonsRepository: LocalPolygonsRepository,
    private val reportMapActivityBrowseEventUseCase: ReportMapActivityBrowseEventUseCase
) {

    /**
     * The two lambdas are only read at report time: a null zone flag counts as false, and null
     * styles become an empty list.
     */
    fun execute(
        scope: CoroutineScope,
        isInZone: () -> Boolean?,
        polygonStyles: () -> List<PolygonStyle>?
    ) {
        scope.launch {
            // The first non-null account value is dropped, so only later account updates can
            // trigger a report.
            val accountDataFlow = accountManager.getDataFlow()
                .filter { it.value != null }
                .drop(1)

            val timeSlotsFetchingFlow = timeslotMethodsRepository.isFetching
            // Only true values pass, so readiness turning false never triggers a report.
            val passengersCountFlow = concessionPlusOneResponseManager.isPassengersCountReady().asFlow()
                .filter { it == true }

            // Null style entries are left out of the mapped list.
            val polygonsFlow = localPolygonsRepository.getPolygonsFlow()
                .distinctUntilChanged()
                .filterNotNull()
                .filter { it.mergedPolygons != null }
                .map { response ->
                    response.mergedPolygons.mapNotNull { it.style }
                }

            // Combine all flows
            val combinedFlow = combine(
                accountDataFlow,
                timeSlotsFetchingFlow,
                passengersCountFlow,
                polygonsFlow
            ) { accountData, isFetchingTimeSlots, passengersCountReady, polygonStyles1 ->
            }

            // Dropping one throttled tick skips the moment all sources first become ready.
            combinedFlow.throttle(1 * 1000)
                .drop(1)
                .collect {
                    val stopName = "N/A"
                    reportMapActivityBrowseEventUseCase.report(stopName, { isInZone() == true }, { polygonStyles().orEmpty() })
                }
        }
    }
}
