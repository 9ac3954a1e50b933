package via.rider.features.history.list.domain

/** The history list screen's view of [RideHistoryRepository]. */
interface RideHistoryListUseCase : RideHistoryRepository
