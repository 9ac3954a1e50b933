/*
 * Records a "menu_fallback_late_loading_result" analytics event of type Other, carrying the given
 * result text under the "result" parameter.
 */
package via.rider.analytics.logs.menu;

import via.analytics.events.EventType;
import via.analytics.tracker.event.BaseAnalyticsEvent;

public class MenuFallbackLateLoadingResultEvent extends BaseAnalyticsEvent {
    public MenuFallbackLateLoadingResultEvent(String result) {
        super(null);
        // The result is stored as given, so a null argument becomes a null value under the
        // "result" key.
        getParameters().put("result", result);
    }

    @Override
    public EventType getType() {
        return EventType.Other;
    }

    @Override
    public String getName() {
        return "menu_fallback_late_loading_result";
    }
}
