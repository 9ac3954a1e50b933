/*
 * Implements the history list use case on RideHistoryApi. getRideHistory returns a cold flow: when
 * it is collected, it checks sign-in, gathers the sub-service ids, asks for one page, maps each
 * payment event to a list row with the private toEntity extension, and emits one RideHistoryPage
 * with the timestamp for the next request. getRideDetails takes a row the list already holds,
 * needs its ride id, and pairs the row with the details the backend returns. Failures found here
 * become RideHistoryException, with the error's own message or a generic localized string.
 */
package via.rider.features.history.list.data

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import via.rider.features.authentication.domain.UserAuthenticationChecker
import via.rider.features.history.list.domain.RideHistoryDetailsEntity
import via.rider.features.history.list.domain.RideHistoryException
import via.rider.features.history.list.domain.RideHistoryListUseCase
import via.rider.features.history.list.domain.RideHistoryPage
import via.rider.features.history.list.domain.RideHistoryPaymentEntity
import via.rider.features.history.networking.RideHistoryApi
import via.rider.features.history.networking.RideHistoryDetailsReq
import via.rider.features.history.networking.RideHistoryPaymentEvent
import via.rider.features.history.networking.RideHistoryPaymentRequest
import via.rider.features.subservices.repository.SubServiceRepository
import warwick.uni.R
import kotlin.coroutines.cancellation.CancellationException

/**
 * Reads the history pages from the backend, for the sub-services the rider has. A signed-out
 * rider, a failed call or an unreadable answer fail with RideHistoryException.
 */
class RideHistoryRepository(
    private val appContext: Application,
    private val rideHistoryApi: RideHistoryApi,
    private val subServiceRepository: SubServiceRepository,
    private val isUserAuthenticatedUseCase: UserAuthenticationChecker,
) : RideHistoryListUseCase {

    override fun getRideHistory(pageTs: Double, extraChunks: Int): Flow<RideHistoryPage> =
        flow {
            // The check runs when the flow is collected, not when getRideHistory is called, so
            // each collection checks again.
            if (!isUserAuthenticatedUseCase.isUserAuthenticated()) {
                throw RideHistoryException(appContext.getString(R.string.history_error_generic))
            }
            // A null from the sub-service repository is sent as null; otherwise only the ids are
            // sent, in the repository's order.
            val subServices = subServiceRepository.getSubServices()?.map { it.id }
            val response =
                try {
                    rideHistoryApi.getPaymentHistory(RideHistoryPaymentRequest(pageTs, extraChunks, subServices))
                } catch (cancellation: CancellationException) {
                    throw cancellation
                } catch (error: Exception) {
                    throw RideHistoryException(error.message ?: appContext.getString(R.string.history_error_generic))
                }
            // A missing event list gives an empty page instead of failing. With no rows and no
            // next_start_ts, the next start stays pageTs, so asking again repeats the same
            // request. With no mark and a last row at 5000.0, the next page starts at 5000.0.
            val items = response.paymentEvents.orEmpty().map { it.toEntity() }
            // Without a next-page mark, the next page starts after the oldest row of this one.
            val nextTs = response.nextStartTs ?: items.lastOrNull()?.timestamp ?: pageTs
            emit(RideHistoryPage(items, nextTs))
        }

    override suspend fun getRideDetails(paymentEntity: RideHistoryPaymentEntity): RideHistoryDetailsEntity {
        // A row without ride details or a ride id cannot be opened, so it fails before any network
        // call.
        val rideId =
            paymentEntity.rideHistoryDetails?.rideId
                ?: throw RideHistoryException(appContext.getString(R.string.history_error_generic))
        val response = rideHistoryApi.getRideHistoryDetails(RideHistoryDetailsReq(rideId))
        val details =
            response.rideDetails
                ?: throw RideHistoryException(appContext.getString(R.string.history_error_generic))
        // The tapped row is kept beside the fetched details, so the details screen has both the
        // list fields and the ride fields.
        return RideHistoryDetailsEntity(paymentEntity, details)
    }

    /**
     * A missing ts becomes 0.0. When such a row is last and the response has no next_start_ts,
     * that 0.0 becomes the next page's start in getRideHistory.
     */
    private fun RideHistoryPaymentEvent.toEntity(): RideHistoryPaymentEntity =
        RideHistoryPaymentEntity(
            id = eventId,
            paymentEventType = eventType,
            timestamp = timestamp ?: 0.0,
            title = title,
            amount = amount,
            paymentMethodDisplay = paymentMethodDisplay,
            isPostRide = isPostRide,
            isWaived = isWaived,
            isFailed = isFailed,
            subService = subService,
            rideHistoryDetails = rideDetails,
        )
}
