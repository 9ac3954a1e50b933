package via.rider.features.history.list.domain

import kotlinx.coroutines.flow.Flow

/** One page of history rows and the timestamp to ask the next page from. */
data class RideHistoryPage(
    val items: List<RideHistoryPaymentEntity>,
    val currentTs: Double,
)

/** The rider's ride and payment history, page by page. */
interface RideHistoryRepository {
    /**
     * Emits the page of up to [extraChunks] rows older than [pageTs] (0.0 for the newest); fails
     * with RideHistoryException.
     */
    fun getRideHistory(pageTs: Double, extraChunks: Int): Flow<RideHistoryPage>

    /** The full details of the row's ride. */
    suspend fun getRideDetails(paymentEntity: RideHistoryPaymentEntity): RideHistoryDetailsEntity
}
