/*
 * An IPrescheduleStepState over TimeslotsStatePayload; every PrescheduleState default stays
 * unchanged.
 */
package via.rider.statemachine.states.proposal.preschedule

import via.rider.statemachine.payload.TimeslotsStatePayload

open class PrescheduleTimeslotsState : PrescheduleState<TimeslotsStatePayload>()
    , IPrescheduleStepState<TimeslotsStatePayload>
