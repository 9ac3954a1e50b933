package via.rider.features.feedback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import via.rider.account.AccountCredentialsRepository
import via.rider.analytics.AnalyticsTracker
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.features.feedback.analytics.RideReviewSubmittedEvent
import via.rider.frontend.entity.auth.WhoAmI
import via.rider.frontend.entity.ride.RiderFeedback
import via.rider.frontend.request.AddRideFeedbackRequest
import via.rider.frontend.request.GetTippingRequest
import via.rider.frontend.request.PostRideDataRequest
import via.rider.frontend.request.PostRideTippingRequest
import via.rider.frontend.request.RideFeedbackDetailsRequest
import via.rider.infra.frontend.error.APIError
import via.rider.model.RideFeedbackParcel
import via.rider.repository.LastFeedbackRepository
import via.rider.repository.RideFeedbackSQLRepository
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.events.feedback.OnRateRideCancelledEvent
import via.rider.statemachine.events.feedback.OnRateRideSubmittedEvent
import via.rider.util.ClientUtil
import via.statemachine.Event

/**
 * The rating and tipping screen's view model. [load] asks for the ride's post-ride data and,
 * when it offers a tip, the tip options; [submit] sends the rating, the rider's explanation when
 * written, and the chosen tip. A ride rated or passed over is not offered again, and the state
 * machine hears of it (OnRateRideSubmittedEvent, OnRateRideCancelledEvent).
 */
class FeedbackViewModel(
    private val accountRepository: AccountCredentialsRepository,
    private val jwtSessionChecker: JwtSessionChecker,
    private val clientUtil: ClientUtil,
    private val rideFeedbackSQLRepository: RideFeedbackSQLRepository,
    private val lastFeedbackRepository: LastFeedbackRepository,
    private val stateMachine: TripStateMachine,
) : ViewModel() {

    private var parcel: RideFeedbackParcel? = null

    private val tipTitle = MutableLiveData<String?>()
    private val tipOptions = MutableLiveData<List<String>>(emptyList())
    private val sent = MutableLiveData(false)
    private val error = MutableLiveData<APIError?>()

    /** The tip offer's title; null while the ride offers no tip. */
    fun getTipTitle(): LiveData<String?> = tipTitle

    fun getTipOptions(): LiveData<List<String>> = tipOptions

    /** True once the rating (and the tip) were sent. */
    fun getSent(): LiveData<Boolean> = sent

    fun getError(): LiveData<APIError?> = error

    /** With a JWT no credentials are sent; otherwise the stored account credentials. */
    private val credentials: WhoAmI?
        get() = if (jwtSessionChecker.hasToken()) null else accountRepository.getCredentials().orElse(null)

    private val riderId: Long?
        get() = credentials?.id

    fun load(ride: RideFeedbackParcel) {
        if (parcel != null) return
        parcel = ride
        PostRideDataRequest(credentials, riderId, clientUtil.clientDetails, ride.rideId, { postRideData ->
            postRideData.tipping?.let { tipping ->
                GetTippingRequest(credentials, riderId, clientUtil.clientDetails, null, null, { response ->
                    tipTitle.postValue(response.title ?: tipping.title)
                    tipOptions.postValue(response.tippingOptions.orEmpty())
                }, { error.postValue(it) }).send()
            }
        }, { error.postValue(it) }).send()
    }

    /** Sends the rating, then the explanation ([comment]) and the tip ([tipIndex] of the options), when given. */
    fun submit(stars: Int, comment: String?, tipIndex: Int?) {
        val ride = parcel ?: return
        AddRideFeedbackRequest(credentials, riderId, RiderFeedback(ride.rideId, stars, emptyList(), comment), clientUtil.clientDetails, {
            if (!comment.isNullOrBlank()) {
                RideFeedbackDetailsRequest(credentials, riderId, comment, clientUtil.clientDetails, ride.rideId, {}, { error.postValue(it) }).send()
            }
            if (tipIndex == null) {
                onSent(ride, stars, comment, null)
            } else {
                PostRideTippingRequest(credentials, ride.rideId, clientUtil.clientDetails, tipIndex, null, null,
                    { onSent(ride, stars, comment, tipOptions.value?.getOrNull(tipIndex)) }, { error.postValue(it) }).send()
            }
        }, { error.postValue(it) }).send()
    }

    /** The rider closes the screen without rating: the ride is not offered again. */
    fun cancel() {
        val ride = parcel ?: return
        lastFeedbackRepository.setLastRideId(ride.rideId)
        stateMachine.dispatch(Event.Builder(OnRateRideCancelledEvent::class.java))
    }

    private fun onSent(ride: RideFeedbackParcel, stars: Int, comment: String?, tip: String?) {
        rideFeedbackSQLRepository.setFeedbackSent(ride.rideId)
        lastFeedbackRepository.setLastRideId(ride.rideId)
        AnalyticsTracker.track(RideReviewSubmittedEvent(ride, stars, null, comment, tip, tip == null, tip))
        stateMachine.dispatch(Event.Builder(OnRateRideSubmittedEvent::class.java))
        sent.postValue(true)
    }
}
