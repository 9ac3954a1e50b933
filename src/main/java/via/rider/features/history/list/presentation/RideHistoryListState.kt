/*
 * Models the ride history list screen as a closed set of states. Every state carries the payment
 * entries gathered so far and a currentTs value, so a consumer can match on the subtype without
 * dropping items already shown.
 */
package via.rider.features.history.list.presentation

import via.rider.features.history.list.domain.RideHistoryDetailsEntity
import via.rider.features.history.list.domain.RideHistoryPaymentEntity

sealed class RideHistoryListState {
    abstract val aggregatedItems: List<RideHistoryPaymentEntity>
    abstract val currentTs: Double
    /**
     * Only this subtype is a data class, so it has value equality and copy. It keeps newItems
     * apart from the aggregated list and may hold ride details, which default to null.
     */
    data class RideHistoryListStateReady(
        override val aggregatedItems: List<RideHistoryPaymentEntity>,
        override val currentTs: Double,
        val newItems: List<RideHistoryPaymentEntity>,
        val rideHistoryDetailsEntity:RideHistoryDetailsEntity? = null
    ) : RideHistoryListState()

    class RideHistoryListStateLoaded(
        override val aggregatedItems: List<RideHistoryPaymentEntity>,
        override val currentTs: Double
    ) : RideHistoryListState()

    /**
     * An error state still carries the aggregated items, and it reports whether the device was
     * connected.
     */
    class RideHistoryListStateError(
        override val aggregatedItems: List<RideHistoryPaymentEntity>,
        override val currentTs: Double,
        val errorMessage: String,
        val isConnected: Boolean
    ) : RideHistoryListState()
}
