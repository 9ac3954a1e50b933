/*
 * Base for analytics events tied to a state-machine event: setStatesAndGenerateAnalyticsLogParams
 * stores the previous state and the event, lets the subclass add its parameters, then adds the
 * given extra parameters.
 */
package via.statemachine.analytics;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import via.analytics.events.AnalyticsEvent;
import via.statemachine.Event;
import via.statemachine.State;

public abstract class StateMachineEventAnalyticsEvent<EventType extends Event> extends AnalyticsEvent {

    State mPreviousState;
    EventType mEvent;

    public abstract void addAnalyticsParams(@NotNull State previousState, @NotNull EventType event);

    public void setStatesAndGenerateAnalyticsLogParams(State previousState, EventType event, HashMap<String, String> params) {

        mPreviousState = previousState;
        mEvent = event;
        addAnalyticsParams(previousState, event);
        super.addParameters(params);
    }
}
