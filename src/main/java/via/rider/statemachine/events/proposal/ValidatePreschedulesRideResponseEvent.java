/*
 * Defines the event that hands a ValidatePrescheduledRideResponse to the state machine. The
 * payload is required, and five current states are listed as supported.
 */
package via.rider.statemachine.events.proposal;

import java.util.Arrays;
import java.util.List;

import via.rider.features.timeslots.state.PrescheduleTimeslotState;
import via.rider.frontend.response.ValidatePrescheduledRideResponse;
import via.rider.statemachine.states.idle.IdleState;
import via.rider.statemachine.states.proposal.ProposalState;
import via.rider.statemachine.states.proposal.preschedule.PrescheduleState;
import via.rider.statemachine.states.proposal.preschedule.RequestingValidatePrescheduledRideState;
import via.statemachine.Event;
import via.statemachine.State;

public class ValidatePreschedulesRideResponseEvent extends Event<ValidatePrescheduledRideResponse> {


    public ValidatePreschedulesRideResponseEvent(){}

    @Override
    public Class getPayloadClassType() {
        return ValidatePrescheduledRideResponse.class;
    }

    /**
     * Returning true makes the response payload mandatory for this event instead of optional.
     */
    @Override
    public boolean isPayloadRequired() {
        return true;
    }

    /**
     * Besides the requesting-validation and preschedule timeslot states, the list includes the
     * proposal, preschedule and idle states, so the response is also accepted in those states.
     */
    @Override
    public List<Class<? extends State>> getSupportedCurrentStates() {
        return Arrays.asList(
                RequestingValidatePrescheduledRideState.class,
                PrescheduleTimeslotState.class,

                ProposalState.class,
                PrescheduleState.class,
                IdleState.class
        );
    }

}
