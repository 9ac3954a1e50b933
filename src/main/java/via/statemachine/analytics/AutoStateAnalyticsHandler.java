/*
 * Supplies the fixed mapping from state classes to the analytics events logged on entering them,
 * three states with one analytics event each, read by StateAnalyticsHandler. The map is built
 * lazily and rebuilt when found null or empty, so repeated calls return the same map and analytics
 * event instances.
 */
package via.statemachine.analytics;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import via.rider.statemachine.analytics.states.idle.EditDestinationAddressAnalyticsEvent;
import via.rider.statemachine.analytics.states.idle.EditOriginAddressAnalyticsEvent;
import via.rider.statemachine.analytics.states.prescheduling.RequestingValidatePrescheduledRideAnalyticsEvent;
import via.rider.statemachine.states.idle.suggestions.EditDestinationAddressState;
import via.rider.statemachine.states.idle.suggestions.EditOriginAddressState;
import via.rider.statemachine.states.proposal.preschedule.RequestingValidatePrescheduledRideState;
import via.statemachine.State;
import via.statemachine.interfaces.IStateAnalyticsHandler;

public class AutoStateAnalyticsHandler implements IStateAnalyticsHandler {

    private HashMap<Class<? extends State>, List<StateMachineStateAnalyticsEvent>> mStateAnalyticsMap;

    private HashMap<Class<? extends State>, List<StateMachineStateAnalyticsEvent>> createAnalyticsMap() {

        HashMap<Class<? extends State>, List<StateMachineStateAnalyticsEvent>> stateAnalyticsMap = new HashMap<>();

        // One instance per state is kept, and StateAnalyticsHandler calls
        // setStatesAndGenerateAnalyticsLogParams on that same instance at each transition.
        stateAnalyticsMap.put(RequestingValidatePrescheduledRideState.class, Arrays.asList(new RequestingValidatePrescheduledRideAnalyticsEvent()));
        stateAnalyticsMap.put(EditOriginAddressState.class, Arrays.asList(new EditOriginAddressAnalyticsEvent()));
        stateAnalyticsMap.put(EditDestinationAddressState.class, Arrays.asList(new EditDestinationAddressAnalyticsEvent()));

        return stateAnalyticsMap;
    }

    @Override
    public HashMap<Class<? extends State>, List<StateMachineStateAnalyticsEvent>> getAnalyticsLogsMap() {

        // An emptied map counts as missing and is replaced.
        if (mStateAnalyticsMap == null || mStateAnalyticsMap.isEmpty()) {

            mStateAnalyticsMap = createAnalyticsMap();
        }
        return mStateAnalyticsMap;
    }
}
