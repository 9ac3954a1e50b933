/*
 * Builds a transaction-type event named search_box_auto_complete_count. Its constructor fills the
 * parameters once, with the search source, the number of keystrokes, the API type and the chosen
 * place id.
 */
package via.rider.analytics.logs.autocomplete;

import java.util.HashMap;

import via.analytics.events.EventType;
import via.analytics.tracker.event.BaseAnalyticsEvent;

public class SearchBoxAutoCompleteCountEvent extends BaseAnalyticsEvent {
    public SearchBoxAutoCompleteCountEvent(String source, int keystrokeAmount, String googleApiType, String placeId) {
        super(null);

        final HashMap<String, String> parameters = getParameters();
        parameters.put("source", source);
        // The int count is stored as decimal text, so 12 keystrokes becomes "12".
        parameters.put("keystrokes_amount", String.valueOf(keystrokeAmount));

        parameters.put("google_api_type", googleApiType);
        parameters.put("place_id", placeId);
    }

    @Override
    public String getName() {
        return "search_box_auto_complete_count";
    }

    @Override
    public EventType getType() {
        return EventType.Transaction;
    }
}
