/*
 * Base for analytics events logged on entering a state, named per transition.
 */
package via.statemachine.analytics;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import via.analytics.events.AnalyticsEvent;
import via.statemachine.State;

public abstract class StateMachineStateAnalyticsEvent<NewStateType extends State> extends AnalyticsEvent {

    String analyticsLogName;

    State mPreviousState;
    NewStateType mNewState;

    public abstract void addAnalyticsParams(@NotNull NewStateType newState, @NotNull State previousState);

    protected abstract String getName(@NotNull NewStateType newState, @NotNull State previousState);

    @Override
    public String getName() {
        return analyticsLogName;
    }

    /**
     * The name is computed from both states before the subclass adds its parameters, and the given
     * parameters are added last; getName returns null until this has run.
     */
    public void setStatesAndGenerateAnalyticsLogParams(NewStateType newState, State previousState, HashMap<String, String> params) {

        mNewState = newState;
        mPreviousState = previousState;
        analyticsLogName = getName(newState, previousState);
        addAnalyticsParams(newState, previousState);
        super.addParameters(params);
    }
}
