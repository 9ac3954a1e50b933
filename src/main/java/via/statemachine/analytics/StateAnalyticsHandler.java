/*
 * Picks the analytics events to log on a state transition. It walks the new state's class chain up
 * to, but not including, State, drops every class also in the previous state's chain, and looks up
 * the remaining classes in the map taken from the injected handler at construction. Each analytics
 * event found is filled with both states and the AnalyticsContext parameters before being
 * returned.
 */
package via.statemachine.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import via.statemachine.State;
import via.statemachine.interfaces.IStateAnalyticsHandler;

public class StateAnalyticsHandler {

    HashMap<Class<? extends State>, List<StateMachineStateAnalyticsEvent>> mStateAnalyticsLogsMap;

    public StateAnalyticsHandler(IStateAnalyticsHandler stateAnalyticsHandler) {

        mStateAnalyticsLogsMap = stateAnalyticsHandler.getAnalyticsLogsMap();
    }

    /**
     * Example: new state C extends B extends A, previous state D extends B; chains are [C, B, A]
     * and [D, B, A], so only [C] is tracked, and moving between siblings does not log their common
     * parents again.
     */
    private List<Class<? extends State>> getStateClassesByTreeToTrackAnalyticsFor(Class<? extends State> newState, Class<? extends State> previousState) {

        List<Class<? extends State>> newStateSuperclassesIncluding = getSuperclassesOfStateClassIncluding(newState);
        List<Class<? extends State>> previousStateSuperclassesIncluding = getSuperclassesOfStateClassIncluding(previousState);

        for (Class<? extends State> currentStateClass : previousStateSuperclassesIncluding) {

            newStateSuperclassesIncluding.remove(currentStateClass);
        }

        return newStateSuperclassesIncluding;
    }

    private List<Class<? extends State>> getSuperclassesOfStateClassIncluding(Class<? extends State> stateClass) {

        List<Class<? extends State>> classes = new ArrayList<>();

        Class<? extends State> currentStateClass = stateClass;
        // Stops at State itself or when the superclass runs out, so State is never in the list.
        while (currentStateClass != null && !currentStateClass.equals(State.class)) {

            classes.add(currentStateClass);
            currentStateClass = (Class<? extends State>) currentStateClass.getSuperclass();
        }
        return classes;
    }

    public List<? extends StateMachineStateAnalyticsEvent> getStateAnalyticsLogs(State newState, State previousState) {

        List<Class<? extends State>> stateClassesByTreeToTrackAnalyticsFor = getStateClassesByTreeToTrackAnalyticsFor(newState.getClass(), previousState.getClass());

        List<StateMachineStateAnalyticsEvent> analyticsLogs = new ArrayList<>();
        if (stateClassesByTreeToTrackAnalyticsFor != null) {

            for (Class<? extends State> stateClassToTrackAnalyticsFor : stateClassesByTreeToTrackAnalyticsFor) {

                List<StateMachineStateAnalyticsEvent> stateMachineStateAnalyticsEvents = mStateAnalyticsLogsMap.get(stateClassToTrackAnalyticsFor);

                if (stateMachineStateAnalyticsEvents != null) {
                    for (StateMachineStateAnalyticsEvent stateMachineStateAnalyticsEvent : stateMachineStateAnalyticsEvents) {
                        if (stateMachineStateAnalyticsEvent != null) {

                            // Context parameters are looked up by the analytics event's own class,
                            // not by the state class.
                            stateMachineStateAnalyticsEvent.setStatesAndGenerateAnalyticsLogParams(newState, previousState, AnalyticsContext.getInstance().getParametersForAnalyticsLog(stateMachineStateAnalyticsEvent.getClass()));
                            analyticsLogs.add(stateMachineStateAnalyticsEvent);
                        }

                    }
                }
            }
        }
        return analyticsLogs;
    }
}
