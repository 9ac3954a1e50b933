/*
 * Exposes a map from state or event subclasses to the list of analytics events recorded for each.
 */
package via.statemachine.interfaces;

import java.util.HashMap;
import java.util.List;

import via.analytics.events.AnalyticsEvent;
import via.statemachine.TypeAndPayload;

public interface IStateOrEventAnalyticsHandler<T extends TypeAndPayload, E extends AnalyticsEvent> {

    HashMap<Class<? extends T>, List<E>> getAnalyticsLogsMap();
}
