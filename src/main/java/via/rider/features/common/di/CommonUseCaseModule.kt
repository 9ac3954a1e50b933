/*
 * Builds the use case that listens for the map activity's first browse event by handing its four
 * dependencies to ListenForInitialMapActivityBrowseEventUseCaseFactory.
 */
package via.rider.features.common.di

import via.rider.features.common.use_case.ListenForInitialMapActivityBrowseEventUseCase
import via.rider.features.common.use_case.ReportMapActivityBrowseEventUseCase
import via.rider.features.service_area.repo.polygons.LocalPolygonsRepository
import via.rider.features.timeslots.repo.TimeslotMethodsRepository
import via.rider.managers.ConcessionPlusOneResponseManager

/**
 * Provides the common use cases of the map screen.
 */
class CommonUseCaseModule {
    /**
     * Each call makes a new factory and passes the four arguments to create() in the order they
     * are declared here, so that order must match the factory's own parameters.
     */
    fun provideListenForInitialMapActivityBrowseEventUseCase(
        timeslotMethodsRepository: TimeslotMethodsRepository,
        concessionPlusOneResponseManager: ConcessionPlusOneResponseManager,
        localPolygonsRepository: LocalPolygonsRepository,
        reportMapActivityBrowseEventUseCase: ReportMapActivityBrowseEventUseCase,
    ): ListenForInitialMapActivityBrowseEventUseCase =
        ListenForInitialMapActivityBrowseEventUseCaseFactory().create(
            timeslotMethodsRepository,
            concessionPlusOneResponseManager,
            localPolygonsRepository,
            reportMapActivityBrowseEventUseCase,
        )
}
