// Stand-in for the rider app's backend: the travel reasons a rider gives for a ride
// (/rider/trip/travelreasons/get) and the plus-one types, the kinds of passengers and items a rider
// may bring (/rider/trip/plusonetypes/get), as the operator sets them. Each reason's type is computed
// from its text; each plus-one type's id from its place in the list, and the first passenger type
// (the rider's own) starts at one passenger. The trip feature toggles turn the travel reasons and
// the plus-one types on once the operator has set some.
package backend;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

final class TravelEndpoints {

    private TravelEndpoints() {
    }

    /** A plus-one type that the operator added: a passenger or an item, up to maximum of it. */
    static final class PlusOneType {
        final String name;
        final boolean item;
        final int maximum;

        PlusOneType(String name, boolean item, int maximum) {
            this.name = name;
            this.item = item;
            this.maximum = maximum;
        }
    }

    /** What the operator set: the travel reasons' texts and the plus-one types, in order. */
    static final class Travel {
        final List<String> reasons = new CopyOnWriteArrayList<>();
        final List<PlusOneType> plusOneTypes = new CopyOnWriteArrayList<>();
    }

    static void register(Backend backend) {
        backend.on("POST", "/rider/trip/travelreasons/get", TravelEndpoints::travelReasons);
        backend.on("POST", "/rider/trip/plusonetypes/get", TravelEndpoints::plusOneTypes);
    }

    /** The trip feature toggles for what the operator set (SplashEndpoints' feature toggles). */
    static void addToggles(BackendStore store, ObjectNode tripToggles) {
        if (!store.travel.reasons.isEmpty()) tripToggles.put("support_travel_reasons", true);
        if (!store.travel.plusOneTypes.isEmpty()) tripToggles.put("plus_one_types_enabled", true);
    }

    /** The travel reasons, each with its type: the text in capitals, words joined by "_". */
    static Backend.Reply travelReasons(Backend.Request request, BackendStore store) {
        if (SplashEndpoints.riderOf(request, store) == null) {
            return Backend.Reply.error(401, "AuthError", "AuthError", "Unknown or expired credentials");
        }
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        body.put("travel_reasons_dialog_title", "Reason for the ride");
        ArrayNode reasons = body.putArray("travel_reasons");
        for (String text : store.travel.reasons) {
            reasons.addObject().put("travel_reason_text", text)
                    .put("travel_reason", text.trim().toUpperCase(Locale.US).replaceAll("[^A-Z0-9]+", "_"));
        }
        return Backend.Reply.ok(body);
    }

    /** The passenger types and the item types, each with its id (its place, from 1) and its bounds. */
    static Backend.Reply plusOneTypes(Backend.Request request, BackendStore store) {
        if (SplashEndpoints.riderOf(request, store) == null) {
            return Backend.Reply.error(401, "AuthError", "AuthError", "Unknown or expired credentials");
        }
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        ArrayNode passengers = body.putArray("plus_one_types_passengers");
        ArrayNode items = body.putArray("plus_one_types_items");
        long id = 0;
        for (PlusOneType type : store.travel.plusOneTypes) {
            boolean riders = !type.item && passengers.isEmpty();
            (type.item ? items : passengers).addObject()
                    .put("id", ++id)
                    .put("name", type.name)
                    .put("classification", type.item ? "ITEM" : "PASSENGER")
                    .put("current_passengers_count", riders ? 1 : 0)
                    .put("minimum_passengers_count", riders ? 1 : 0)
                    .put("maximum_passengers_count", type.maximum);
        }
        return Backend.Reply.ok(body);
    }
}
