/*
 * Holds timeslot responses keyed by method string, the selected timeslot method, and optional
 * booking types, all built on top of a proposal payload.
 */
package via.rider.statemachine.payload

import via.rider.frontend.entity.ride.recurring.BookingTypeEnum
import via.rider.frontend.response.PrescheduledTimeslotsResponse

class TimeslotsStatePayload : PrescheduleStatePayload {

    /**
     * Starts empty; the constructors shown never set it, so it has to be assigned after
     * construction.
     */
    var timeslotMethod: String = ""

    var timeslotsResponses: HashMap<String, PrescheduledTimeslotsResponse>? = hashMapOf()

    var bookingTypes: List<BookingTypeEnum>? = null

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }

    constructor()

    constructor(
        proposalStatePayload: ProposalStatePayload,
        timeslotsResponses: HashMap<String, PrescheduledTimeslotsResponse>?,
        bookingTypes: List<BookingTypeEnum>?
    ) : super(proposalStatePayload) {
        // A null argument keeps the empty map created at declaration, so the map is non-null right
        // after construction, though the property can still be set to null later.
        if (timeslotsResponses != null) {
            this.timeslotsResponses = timeslotsResponses
        }
        this.bookingTypes = bookingTypes
    }
}
