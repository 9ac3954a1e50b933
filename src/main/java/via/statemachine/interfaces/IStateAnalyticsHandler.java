/*
 * Specializes the analytics handler so state classes map to lists of state analytics logs.
 */
package via.statemachine.interfaces;

import via.statemachine.State;
import via.statemachine.analytics.StateMachineStateAnalyticsEvent;

public interface IStateAnalyticsHandler extends IStateOrEventAnalyticsHandler<State, StateMachineStateAnalyticsEvent> {
        }
