/*
 * Pages the rider's ride history into one LiveData state and loads full details for a chosen ride.
 * loadRideHistoryList reads the current state's timestamp and items, collects pages from the use
 * case, and posts a growing list; errors become an error state that keeps what was already shown.
 * getRideHistoryDetails logs a click in its own coroutine, asks for full details and, on any
 * exception, falls back to the list entry's own details. Every path writes through postValue, so
 * the methods can run off the main thread.
 */
package via.rider.features.history.list.presentation

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import via.analytics.events.EventType
import via.analytics.tracker.base.AnalyticsFacade
import via.rider.analytics.legacy.LegacyAnalyticsEvent
import via.rider.features.history.list.domain.RideHistoryDetailsEntity
import via.rider.features.history.list.domain.RideHistoryException
import via.rider.features.history.list.domain.RideHistoryListUseCase
import via.rider.features.history.list.domain.RideHistoryPaymentEntity
import via.rider.frontend.error.TException
import via.rider.infra.logging.ViaLogger
import via.rider.infra.utils.ConnectivityUtils

class HistoryListViewModel(
    context: Application,
    private val historyRepository: RideHistoryListUseCase,
    private val analyticsTracker: AnalyticsFacade,
) : ViewModel() {

    companion object {
        private val logger = ViaLogger.getLogger(HistoryListViewModel::class.java)
    }

    private val application: Application = context

    /**
     * Starts non-null and is only ever given non-null states, which the !! reads below rely on;
     * the first load therefore asks for the page at timestamp 0.0 with no items.
     */
    private val state: MutableLiveData<RideHistoryListState> = MutableLiveData(
        RideHistoryListState.RideHistoryListStateReady(
            aggregatedItems = emptyList(),
            currentTs = 0.0,
            newItems = emptyList()
        )
    )

    /**
     * Read-only view of state for observers; reads here can lag a postValue that the main thread
     * has not yet applied.
     */
    val getState: LiveData<RideHistoryListState> get() = state

    fun loadRideHistoryList() {
        viewModelScope.launch(Dispatchers.Default) {
            // Post loading state, keeping existing data
            state.postValue(
                RideHistoryListState.RideHistoryListStateLoaded(
                    aggregatedItems = getState.value!!.aggregatedItems,
                    currentTs = getState.value!!.currentTs
                )
            )

            // Trigger list data fetch
            val aggregated = getState.value!!.aggregatedItems.toMutableList()
            // The page timestamp comes from the state, so a retry after an error resumes from the
            // same point, because the error state keeps currentTs.
            historyRepository.getRideHistory(
                pageTs = getState.value!!.currentTs,
                extraChunks = 30
            ).catch {
                // Only a RideHistoryException becomes an error state, carrying its messageError.
                if (it is RideHistoryException) {
                    postError(it.messageError)
                }
            }.collect { pageData ->
                // Post success state with loaded and previous items combined
                // New page items go after the items already shown, so aggregatedItems grows page
                // by page while rideHistoryData carries only this page.
                aggregated.addAll(pageData.items)

                // toList posts a snapshot, so pages appended later leave states already posted
                // unchanged. With two pages of 10 items, the second post holds 20 aggregated items
                // and 10 new ones.
                state.postValue(
                    RideHistoryListState.RideHistoryListStateReady(
                        aggregatedItems = aggregated.toList(),
                        currentTs = pageData.currentTs,
                        newItems = pageData.items
                    )
                )
            }
        }
    }

    /**
     * Fetches detailed ride information for a specific history entity.
     *
     * 1. Log the "History Click" event for analytics.
     * 2. Attempt to fetch full details from the repository.
     * 3. Fallback: if the request fails, use the existing [paymentEvent] details to populate the UI.
     */
    fun getRideHistoryDetails(paymentEvent: RideHistoryPaymentEntity?) = viewModelScope.launch(Dispatchers.IO) {
        // A null event ends the call before any analytics or request.
        val safePaymentEvent = paymentEvent ?: return@launch

        // An entry without rideHistoryDetails is skipped as well, because the fallback below needs
        // it.
        val rideDetailsEntity = safePaymentEvent.rideHistoryDetails ?: return@launch

        // Runs as a separate coroutine, so tracking neither delays nor fails the details request.
        logHistoryClickEvent(safePaymentEvent)

        try {
            val fullDetails = historyRepository.getRideDetails(safePaymentEvent)
            postRideDetails(fullDetails)
        } catch (e: TException) {
            logger.warning("Ride details API failed, falling back to list data", e)

            // Wraps the list entry and its existing details, so the screen still gets data when
            // the API call throws.
            val fallbackDetails = RideHistoryDetailsEntity(
                rideHistoryPaymentEntity = safePaymentEvent,
                rideDetails = rideDetailsEntity
            )
            postRideDetails(fallbackDetails)

        } catch (e: Exception) {
            logger.warning("Failed to load ride details, falling back to list data", e)

            // Any other exception falls back the same way, so a details request never leaves the
            // screen without data.
            val fallbackDetails = RideHistoryDetailsEntity(
                rideHistoryPaymentEntity = safePaymentEvent,
                rideDetails = rideDetailsEntity
            )

            postRideDetails(fallbackDetails)
        }

    }

    /**
     * A missing ride id or pickup time is sent as the text "null" because toString is called on a
     * nullable value.
     */
    private fun logHistoryClickEvent(paymentEvent: RideHistoryPaymentEntity) = viewModelScope.launch(Dispatchers.IO) {
        val rideDetails = paymentEvent.rideHistoryDetails
        val paramsMap: HashMap<String, String> = HashMap()
        paramsMap["ride_id"] = rideDetails?.rideId.toString()
        paramsMap["ride_timestamp"] = rideDetails?.pickupTs.toString()
        // Without a sub-service id, the literal string "null" is reported.
        val subServiceEligibility = paymentEvent.subService?.id?: "null"
        paramsMap["sub_service_eligibility"] =  subServiceEligibility
        analyticsTracker.trackEvent(LegacyAnalyticsEvent("history_ride_click", EventType.Other, paramsMap))
    }

    /**
     * Keeps the current timestamp and items, so the list stays visible; connectivity is checked at
     * the moment the error is posted.
     */
    private fun postError(errorMessage: String) {
        state.postValue(
            RideHistoryListState.RideHistoryListStateError(
                currentTs = getState.value!!.currentTs,
                aggregatedItems = getState.value!!.aggregatedItems,
                isConnected = ConnectivityUtils.isConnected(application),
                errorMessage = errorMessage
            )
        )
    }

    /**
     * For a Loaded or Error state, newItems is empty in the rebuilt state, so no page is reported
     * as new when details arrive.
     */
    private fun postRideDetails(details: RideHistoryDetailsEntity) {
        // A ready state keeps its data; any other state is replaced by a ready state
        // built from the current items.
        (getState.value as? RideHistoryListState.RideHistoryListStateReady)?.let { current ->
            state.postValue(
                current.copy(rideHistoryDetailsEntity = details)
            )
        } ?: state.postValue(
            RideHistoryListState.RideHistoryListStateReady(
                aggregatedItems = getState.value?.aggregatedItems ?: emptyList(),
                currentTs = getState.value?.currentTs ?: 0.0,
                newItems = emptyList(),
                rideHistoryDetailsEntity = details
            )
        )
    }
}
