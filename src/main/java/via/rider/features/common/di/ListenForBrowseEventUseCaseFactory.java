/*
 * Builds ListenForInitialMapActivityBrowseEventUseCase through CommonUseCaseModule from a timeslot
 * methods repository, a concession response manager, a local polygons repository and the
 * browse-event reporting use case. Unlike the provider-based factories, it holds no state and
 * takes dependencies that are already resolved.
 */
package via.rider.features.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.common.use_case.ListenForInitialMapActivityBrowseEventUseCase;
import via.rider.features.common.use_case.ReportMapActivityBrowseEventUseCase;
import via.rider.features.service_area.repo.polygons.LocalPolygonsRepository;
import via.rider.features.timeslots.repo.TimeslotMethodsRepository;
import via.rider.managers.ConcessionPlusOneResponseManager;

public final class ListenForBrowseEventUseCaseFactory {
    public static ListenForInitialMapActivityBrowseEventUseCase newInstance(CommonUseCaseModule module,
        TimeslotMethodsRepository timeslotMethodsRepository, ConcessionPlusOneResponseManager concessionPlusOneResponseManager,
        LocalPolygonsRepository localPolygonsRepository,
        ReportMapActivityBrowseEventUseCase reportMapActivityBrowseEventUseCase) {
        // A null from the module method becomes a NullPointerException, so callers never get a
        // null use case.
        return Preconditions.checkNotNullFromProvides(module.provideListenForInitialMapActivityBrowseEventUseCase(timeslotMethodsRepository, concessionPlusOneResponseManager, localPolygonsRepository, reportMapActivityBrowseEventUseCase));
    }
}
