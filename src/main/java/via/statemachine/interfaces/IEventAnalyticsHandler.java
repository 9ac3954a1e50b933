/*
 * Specializes the analytics handler so event classes map to lists of event analytics logs.
 */
package via.statemachine.interfaces;

import via.statemachine.Event;
import via.statemachine.analytics.StateMachineEventAnalyticsEvent;

public interface IEventAnalyticsHandler extends IStateOrEventAnalyticsHandler<Event, StateMachineEventAnalyticsEvent> {

}
