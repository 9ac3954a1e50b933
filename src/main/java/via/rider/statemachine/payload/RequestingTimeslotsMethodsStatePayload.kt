package via.rider.statemachine.payload

/**
 * Payload while the timeslots methods are requested. Its loader mode, inherited from
 * [ProposalStatePayload], decides between the skeleton and the plain view.
 */
class RequestingTimeslotsMethodsStatePayload : PrescheduleStatePayload {

    constructor() : super()

    constructor(proposalStatePayload: ProposalStatePayload) : super(proposalStatePayload)

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }
}
