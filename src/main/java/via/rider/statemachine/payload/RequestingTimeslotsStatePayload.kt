/*
 * Tracks timeslot requests in progress: the timeslot methods to query, the sending phase,
 * counters, and a map of responses keyed by method. The full constructor picks whether to fetch
 * the city first and sets how many requests are expected from the method list.
 */
package via.rider.statemachine.payload

import via.rider.frontend.entity.ride.recurring.BookingTypeEnum
import via.rider.frontend.response.PrescheduledTimeslotsResponse
import via.rider.model.BookingFlowStepsLoaderMode

class RequestingTimeslotsStatePayload : PrescheduleStatePayload {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    var numOfTimeslotsResponseErrors = 0

    var numOfTimeslotsResponses = 0

    var requestPhase = RequestPhase.SEND_GET_CITY

    var supportedTimeslotsMethods: List<String> = listOf(DEFAULT_TIMESLOTS_PARAM)

    var timeslotsResponses: HashMap<String, PrescheduledTimeslotsResponse> = hashMapOf()

    /**
     * Set only by the full constructor from the method list size, so two methods give 2; the
     * no-arg constructor leaves it 0 while the list holds one default entry.
     */
    var numOfTimeslotsRequestsToMake: Int = 0

    var bookingTypes: List<BookingTypeEnum>? = null

    constructor()

    /**
     * Shorthand that queries only the single default method, with no booking types.
     */
    constructor(
        proposalStatePayload: ProposalStatePayload,
        shouldGetCityFirst: Boolean
    ) : this(proposalStatePayload, listOf(DEFAULT_TIMESLOTS_PARAM), null, shouldGetCityFirst)

    constructor(
        proposalStatePayload: ProposalStatePayload,
        supportedTimeslotsMethods: List<String>?,
        bookingTypes: List<BookingTypeEnum>?,
        shouldGetCityFirst: Boolean
    ) : super(proposalStatePayload) {
        // A null list keeps the one-item default, so the request count below becomes 1 instead of
        // failing on null.
        if (supportedTimeslotsMethods != null) {
            this.supportedTimeslotsMethods = supportedTimeslotsMethods
        }
        // Starts at SEND_GET_CITY when the city must be fetched first, otherwise skips straight to
        // SEND_TIMESLOTS.
        requestPhase = if (shouldGetCityFirst) RequestPhase.SEND_GET_CITY else RequestPhase.SEND_TIMESLOTS
        this.numOfTimeslotsRequestsToMake = this.supportedTimeslotsMethods.size
        this.bookingTypes = bookingTypes
        // The full constructors always show the schedule skeleton loader while timeslots are
        // requested.
        setBookingFlowStepsLoaderMode(BookingFlowStepsLoaderMode.SCHEDULE_SKELETON)
    }

    enum class RequestPhase {
        SEND_GET_CITY, SEND_TIMESLOTS, ALL_SENT;
    }

    companion object {
        private const val DEFAULT_TIMESLOTS_PARAM = ""
    }
}
