/*
 * Builds a ListenForInitialMapActivityBrowseEventUseCase from the repositories, manager and report
 * use case the caller passes in. It adds the AccountDataManager singleton itself. Each call to
 * create constructs a new use case instance.
 */
package via.rider.features.common.di

import via.rider.account.data_manager.AccountDataManager
import via.rider.features.common.use_case.ListenForInitialMapActivityBrowseEventUseCase
import via.rider.features.common.use_case.ReportMapActivityBrowseEventUseCase
import via.rider.features.service_area.repo.polygons.LocalPolygonsRepository
import via.rider.features.timeslots.repo.TimeslotMethodsRepository
import via.rider.managers.ConcessionPlusOneResponseManager

class ListenForInitialMapActivityBrowseEventUseCaseFactory {
    fun create(
        timeslotMethodsRepository: TimeslotMethodsRepository,
        concessionPlusOneResponseManager: ConcessionPlusOneResponseManager,
        localPolygonsRepository: LocalPolygonsRepository,
        reportMapActivityBrowseEventUseCase: ReportMapActivityBrowseEventUseCase,
    ): ListenForInitialMapActivityBrowseEventUseCase {

        // AccountDataManager is not a parameter, so it is read from get() at call time. Arguments
        // are positional, so their order must match the use case constructor.
        return ListenForInitialMapActivityBrowseEventUseCase(
            AccountDataManager.get(),
            timeslotMethodsRepository,
            concessionPlusOneResponseManager,
            localPolygonsRepository,
            reportMapActivityBrowseEventUseCase,
        )
    }
}
