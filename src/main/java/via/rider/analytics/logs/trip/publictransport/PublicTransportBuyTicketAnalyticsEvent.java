/*
 * Logs a "public_transportation_route_confirm" Transaction event describing a confirmed public
 * transport route: whether the ticket URL is valid, the route id, the ticket count and the confirm
 * button text.
 */
package via.rider.analytics.logs.trip.publictransport;

import androidx.annotation.Nullable;

import java.util.HashMap;

import via.analytics.events.EventType;
import via.analytics.tracker.event.BaseAnalyticsEvent;

public class PublicTransportBuyTicketAnalyticsEvent extends BaseAnalyticsEvent {
    public PublicTransportBuyTicketAnalyticsEvent(boolean isTicketUrlValid, String publicTransportationRouteId,
                                                  int ticketsNumber,
                                                  @Nullable String confirmButtonTitle) {
        super(null);
        // The anonymous HashMap is filled and then copied in with putAll; booleans and ints become
        // text, so true gives "true" and 3 gives "3", while a null button title is stored as a
        // null value.
        getParameters().putAll(new HashMap<String, String>() {{
            put(URL_VALID_KEY, String.valueOf(isTicketUrlValid));
            // The route id is reported under the "proposal_id" key and the ticket count under
            // "legs_number".
            put(PROPOSAL_ID_KEY, publicTransportationRouteId);
            put(LEGS_NUMBER_KEY, String.valueOf(ticketsNumber));
            put(CONFIRM_TEXT_KEY, confirmButtonTitle);
        }});
    }

    @Override
    public EventType getType() {
        return EventType.Transaction;
    }

    @Override
    public String getName() {
        return EVENT_NAME;
    }

    private static final String EVENT_NAME = "public_transportation_route_confirm";
    public static final String URL_VALID_KEY = "url_valid";
    public static final String PROPOSAL_ID_KEY = "proposal_id";
    public static final String LEGS_NUMBER_KEY = "legs_number";
    public static final String CONFIRM_TEXT_KEY = "confirm_text";
}
