// Stand-in for the rider app's backend: how the price of a proposal adds up. The breakdown is
// computed from the rider's stored proposal (BookingEndpoints) as it was priced: the base fare and
// the fare per km of its distance, which add up to its price.
package backend;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

final class PriceBreakdownEndpoints {

    private PriceBreakdownEndpoints() {
    }

    static void register(Backend backend) {
        backend.on("POST", "/ops/rider/payment/breakdown", PriceBreakdownEndpoints::breakdown);
    }

    /** The breakdown of the rider's proposal named by proposal_id. */
    static Backend.Reply breakdown(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) {
            return Backend.Reply.error(401, "AuthError", "AuthError", "Unknown or expired credentials");
        }
        long id = request.body.path("proposal_id").asLong(-1);
        BookingEndpoints.Proposal proposal = store.bookings.proposals.values().stream()
                .filter(p -> p.id == id && p.riderId == rider.id).findFirst().orElse(null);
        if (proposal == null) {
            return Backend.Reply.error(400, "TException", "NoSuchProposal", "No such proposal");
        }
        double km = BookingEndpoints.distanceKm(proposal.pickup.path("location").path("latlng"), proposal.dropoff.path("location").path("latlng"));
        long distanceCents = proposal.priceCents - BookingEndpoints.BASE_FARE_CENTS;
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        ObjectNode breakdown = body.putObject("breakdown");
        ArrayNode items = breakdown.putArray("items");
        item(items, BookingEndpoints.BASE_FARE_CENTS, "Base fare " + BookingEndpoints.price(BookingEndpoints.BASE_FARE_CENTS));
        item(items, distanceCents, String.format(java.util.Locale.US, "%.1f km at %s per km %s", km,
                BookingEndpoints.price(BookingEndpoints.FARE_PER_KM_CENTS), BookingEndpoints.price(distanceCents)));
        breakdown.put("total", BookingEndpoints.price(proposal.priceCents));
        return Backend.Reply.ok(body);
    }

    private static void item(ArrayNode items, long cents, String text) {
        ObjectNode item = items.addObject();
        item.put("price_change", cents);
        item.put("text_for_pricing_change", text);
    }
}
