/*
 * Supplies the fixed mapping from state-machine event classes to the analytics events logged for
 * them, three entries with one analytics event each. The map is built on first request and rebuilt
 * whenever it is found null or empty; otherwise the same map and the same analytics event
 * instances are returned each time.
 */
package via.statemachine.analytics;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import via.rider.statemachine.analytics.events.WavToggleUpdateResponseAnalyticsEvent;
import via.rider.statemachine.analytics.events.idle.ClickIdleCurrentLocationButtonAnalyticsEvent;
import via.rider.statemachine.analytics.events.prescheduling.ClickBookReturnAnalyticsEvent;
import via.rider.statemachine.events.idle.ClickIdleCurrentLocationButtonEvent;
import via.rider.statemachine.events.proposal.preschedule.ClickBookReturnEvent;
import via.rider.statemachine.events.toolbar.WavToggleUpdateResponseEvent;
import via.statemachine.Event;
import via.statemachine.interfaces.IEventAnalyticsHandler;

public class AutoEventAnalyticsHandler implements IEventAnalyticsHandler {

    private HashMap<Class<? extends Event>, List<StateMachineEventAnalyticsEvent>> mEventAnalyticsMap;

    private HashMap<Class<? extends Event>, List<StateMachineEventAnalyticsEvent>> createAnalyticsMap() {

        HashMap<Class<? extends Event>, List<StateMachineEventAnalyticsEvent>> eventAnalyticsMap = new HashMap<>();

        // Arrays.asList gives fixed-size lists; each analytics event instance here is shared by
        // every lookup of its key.
        eventAnalyticsMap.put(ClickIdleCurrentLocationButtonEvent.class, Arrays.asList(new ClickIdleCurrentLocationButtonAnalyticsEvent()));
        eventAnalyticsMap.put(WavToggleUpdateResponseEvent.class, Arrays.asList(new WavToggleUpdateResponseAnalyticsEvent()));
        eventAnalyticsMap.put(ClickBookReturnEvent.class, Arrays.asList(new ClickBookReturnAnalyticsEvent()));

        return eventAnalyticsMap;
    }

    @Override
    public HashMap<Class<? extends Event>, List<StateMachineEventAnalyticsEvent>> getAnalyticsLogsMap() {

        // Checking isEmpty as well means a caller who clears the returned map gets a fresh one on
        // the next call.
        if (mEventAnalyticsMap == null || mEventAnalyticsMap.isEmpty()) {

            mEventAnalyticsMap = createAnalyticsMap();
        }
        return mEventAnalyticsMap;
    }
}
