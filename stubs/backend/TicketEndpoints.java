// Stand-in for the rider app's backend: tickets and public-transit information. Ticket products
// (with their price and how long a ticket stays valid) and tickets sold outside the app (added by
// their code) are set by the operator; a purchase, charged to the rider's default card, stores the
// tickets on the rider activated at once, and the list tells each ticket's status from its validity.
// The web details of the purchase_tickets stage lead to a plain ticket shop page (/tickets/page),
// whose buttons confirm a purchase through the app's JavaScript interface. Concessions are set by
// the operator; a rider turns each on or off.
// Transit lines (their stops, each some minutes after the line's first stop, and the departure
// times from the first stop) are set by the operator too; a stop's timetable is computed from the
// departures of the lines through it after the asked time, and a line's details from one departure.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

final class TicketEndpoints {

    private TicketEndpoints() {
    }

    /** A ticket product on sale: its title, price and how many minutes a ticket of it is valid. */
    static final class Product {
        final String id;
        final String title;
        final long priceCents;
        final int validMinutes;

        Product(String id, String title, long priceCents, int validMinutes) {
            this.id = id;
            this.title = title;
            this.priceCents = priceCents;
            this.validMinutes = validMinutes;
        }
    }

    /** A ticket on a rider: valid from its activation (epoch seconds) until its end. */
    static final class Ticket {
        final String id;
        final Product product;
        final long validFrom;
        final long validUntil;

        Ticket(String id, Product product, long validFrom) {
            this.id = id;
            this.product = product;
            this.validFrom = validFrom;
            this.validUntil = validFrom + product.validMinutes * 60L;
        }
    }

    /** What the stand-in keeps for tickets and transit lines, and its operator's settings. */
    static final class Tickets {
        final Map<String, Product> products = new ConcurrentHashMap<>();
        /** Codes of tickets sold outside the app, not added by any rider yet, to their product. */
        final Map<String, Product> existing = new ConcurrentHashMap<>();
        final Map<Long, List<Ticket>> riders = new ConcurrentHashMap<>();
        final AtomicLong nextId = new AtomicLong(500);
        final Map<String, Line> lines = new ConcurrentHashMap<>();
        /** The concessions a rider may turn on (id to name), and the ones each rider turned on. */
        final Map<Integer, String> concessions = new ConcurrentHashMap<>();
        final Map<Long, java.util.Set<Integer>> enabledConcessions = new ConcurrentHashMap<>();

        List<Ticket> of(long riderId) {
            return riders.computeIfAbsent(riderId, id -> new CopyOnWriteArrayList<>());
        }

        Ticket add(long riderId, Product product) {
            Ticket ticket = new Ticket("T" + nextId.getAndIncrement(), product, System.currentTimeMillis() / 1000);
            of(riderId).add(ticket);
            return ticket;
        }
    }

    /** A stop of a transit line: its POI id, name, place, and minutes after the line's first stop. */
    static final class Stop {
        final String poiId;
        final String name;
        final double lat;
        final double lng;
        final int minutes;

        Stop(String poiId, String name, double lat, double lng, int minutes) {
            this.poiId = poiId;
            this.name = name;
            this.lat = lat;
            this.lng = lng;
            this.minutes = minutes;
        }
    }

    /** A transit line: its name, color and agency, its stops in order and its departures (epoch seconds). */
    static final class Line {
        final String id;
        final String name;
        final String color;
        final String agency;
        final List<Stop> stops = new CopyOnWriteArrayList<>();
        final List<Long> departures = new CopyOnWriteArrayList<>();

        Line(String id, String name, String color, String agency) {
            this.id = id;
            this.name = name;
            this.color = color;
            this.agency = agency;
        }
    }

    /** The transit lines that the operator set, by id. */
    static void register(Backend backend) {
        backend.on("POST", "/account/rider/tickets/get", TicketEndpoints::getTickets);
        backend.on("POST", "/account/rider/tickets/purchase", TicketEndpoints::purchase);
        backend.on("POST", "/account/rider/tickets/add/existing", TicketEndpoints::addExisting);
        backend.on("POST", "/public_transit/timetable/get", TicketEndpoints::timetable);
        backend.on("POST", "/trip/line/get", TicketEndpoints::lineDetails);
        backend.onPage(PAGE, TicketEndpoints::ticketsPage);
        backend.on("POST", "/account/rider/concessions/get", TicketEndpoints::getConcessions);
        backend.on("POST", "/account/rider/concessions/set", TicketEndpoints::setConcession);
    }

    /** The concessions, each with whether the rider turned it on. */
    static Backend.Reply getConcessions(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return authError();
        ObjectNode body = ok();
        addConcessions(body, store, rider.id);
        return Backend.Reply.ok(body);
    }

    /** Turns the concession (concession_id) on or off (enable) for the rider. */
    static Backend.Reply setConcession(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return authError();
        int id = request.body.path("concession_id").asInt(-1);
        if (!store.tickets.concessions.containsKey(id)) {
            return Backend.Reply.error(400, "TException", "TException", "No such concession");
        }
        java.util.Set<Integer> enabled = store.tickets.enabledConcessions.computeIfAbsent(rider.id, r -> ConcurrentHashMap.newKeySet());
        boolean enable = request.body.path("enable").asBoolean(false);
        if (enable) enabled.add(id); else enabled.remove(id);
        ObjectNode body = ok();
        body.put("success", true);
        body.put("success_message", store.tickets.concessions.get(id) + (enable ? " turned on" : " turned off"));
        addConcessions(body, store, rider.id);
        return Backend.Reply.ok(body);
    }

    private static void addConcessions(ObjectNode body, BackendStore store, long riderId) {
        java.util.Set<Integer> enabled = store.tickets.enabledConcessions.getOrDefault(riderId, java.util.Set.of());
        ArrayNode ids = body.putArray("concession_ids");
        ArrayNode list = body.putArray("concessions_data");
        for (Map.Entry<Integer, String> concession : new java.util.TreeMap<>(store.tickets.concessions).entrySet()) {
            if (enabled.contains(concession.getKey())) ids.add(concession.getKey());
            ObjectNode node = list.addObject();
            node.put("id", String.valueOf(concession.getKey()));
            node.put("name", concession.getValue());
            node.put("is_enabled", enabled.contains(concession.getKey()));
            node.put("editable", true);
            node.putArray("dynamic_fields");
        }
    }

    private static final String PAGE = "/tickets/page";

    /** The web details of the purchase_tickets stage: the ticket shop page, whose host may run JavaScript. */
    static Backend.Reply ticketsPageDetails(Backend.Request request, BackendStore store) {
        String host = request.header("Host");
        ObjectNode body = ok();
        body.put("url", "http://" + host + PAGE);
        body.put("title", "Tickets");
        body.putArray("javascript_allowed_domains").add(host.replaceFirst(":\\d+$", ""));
        return Backend.Reply.ok(body);
    }

    /**
     * The ticket shop page: a button per product on sale, whose click confirms the purchase of one
     * ticket through the app's JavaScript interface (ViaTickets).
     */
    static void ticketsPage(com.sun.net.httpserver.HttpExchange exchange, BackendStore store) throws java.io.IOException {
        StringBuilder html = new StringBuilder("<html><body>");
        for (Product product : store.tickets.products.values()) {
            html.append("<button onclick='ViaTickets.confirmTicketPurchase(JSON.stringify({\"").append(product.id)
                    .append("\": 1}), ").append(product.priceCents / 100.0).append(")'>").append(product.title).append("</button>");
        }
        byte[] bytes = html.append("</body></html>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (java.io.OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** How many departures a timetable lists at most. */
    private static final int TIMETABLE_SIZE = 10;

    /**
     * The departures from the stop (poi_id) at or after timetable_from_timestamp (seconds), of
     * every line through it, soonest first.
     */
    static Backend.Reply timetable(Backend.Request request, BackendStore store) {
        String poiId = request.body.path("poi_id").asText("");
        long from = (long) request.body.path("timetable_from_timestamp").asDouble(System.currentTimeMillis() / 1000.0);
        List<ObjectNode> entries = new java.util.ArrayList<>();
        for (Line line : store.tickets.lines.values()) {
            for (int sequence = 0; sequence < line.stops.size(); sequence++) {
                Stop stop = line.stops.get(sequence);
                if (!stop.poiId.equals(poiId) || sequence == line.stops.size() - 1) continue;
                for (long departure : line.departures) {
                    long at = departure + stop.minutes * 60L;
                    if (at < from) continue;
                    ObjectNode entry = Backend.JSON.createObjectNode();
                    entry.put("header", line.name);
                    entry.put("footer", "To " + line.stops.get(line.stops.size() - 1).name);
                    entry.put("icon_type", "bus");
                    entry.put("from_ts", at);
                    entry.put("to_ts", at);
                    entry.put("is_real_time", false);
                    entry.put("line_color", line.color);
                    entry.put("line_id", line.id);
                    entry.put("stop_sequence_in_line", sequence);
                    entry.put("agency", line.agency);
                    entries.add(entry);
                }
            }
        }
        entries.sort(java.util.Comparator.comparingLong(entry -> entry.path("from_ts").asLong()));
        ObjectNode body = ok();
        body.put("departure_message", "Departs");
        body.put("timezone", "UTC");
        body.putArray("timetable_entries").addAll(entries.subList(0, Math.min(TIMETABLE_SIZE, entries.size())));
        return Backend.Reply.ok(body);
    }

    /**
     * The line's stops with their times for the departure that leaves stop_sequence_in_line at
     * departure_ts (seconds), that stop marked as the current one; the stops' times in milliseconds.
     */
    static Backend.Reply lineDetails(Backend.Request request, BackendStore store) {
        Line line = store.tickets.lines.get(request.body.path("line_id").asText(""));
        int sequence = request.body.path("stop_sequence_in_line").asInt(0);
        if (line == null || sequence < 0 || sequence >= line.stops.size()) {
            return Backend.Reply.error(400, "TException", "TException", "No such line or stop");
        }
        long start = request.body.path("departure_ts").asLong() - line.stops.get(sequence).minutes * 60L;
        ObjectNode body = ok();
        ArrayNode stops = body.putArray("stops");
        ArrayNode polylines = body.putArray("polylines");
        for (int i = 0; i < line.stops.size(); i++) {
            Stop stop = line.stops.get(i);
            ObjectNode node = stops.addObject();
            node.put("name", stop.name);
            node.put("code", stop.poiId);
            node.put("is_current_stop", i == sequence);
            node.putObject("location").put("lat", stop.lat).put("lng", stop.lng);
            node.put("planned_departure_ts", (start + stop.minutes * 60L) * 1000);
            node.put("planned_arrival_ts", (start + stop.minutes * 60L) * 1000);
            polylines.addObject().put("lat", stop.lat).put("lng", stop.lng);
        }
        return Backend.Reply.ok(body);
    }

    /** The rider's tickets, each "active" while valid, "expired" after. */
    static Backend.Reply getTickets(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return authError();
        long now = System.currentTimeMillis() / 1000;
        ObjectNode body = ok();
        ArrayNode list = body.putArray("ticket_data_list");
        for (Ticket ticket : store.tickets.of(rider.id)) {
            ObjectNode node = list.addObject();
            node.put("id", ticket.id);
            node.put("title", ticket.product.title);
            node.put("status", now < ticket.validFrom ? "inactive" : now < ticket.validUntil ? "active" : "expired");
            node.put("valid_from_ts", ticket.validFrom);
            node.put("valid_until_ts", ticket.validUntil);
            node.put("qr_code", ticket.id + ":" + rider.id);
        }
        body.put("title", "My tickets");
        body.put("no_ticket_message", "No tickets yet");
        return Backend.Reply.ok(body);
    }

    /** Buys the asked number of each product with the rider's default card; the tickets activate at once. */
    static Backend.Reply purchase(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return authError();
        if (store.payments.of(rider.id).cards.stream().noneMatch(card -> card.isDefault)) {
            return Backend.Reply.error(400, "TException", "PaymentError", "Add a payment method first");
        }
        JsonNode asked = request.body.path("tickets");
        if (asked.size() == 0) return Backend.Reply.error(400, "TException", "TException", "No tickets asked for");
        for (Iterator<String> ids = asked.fieldNames(); ids.hasNext(); ) {
            String id = ids.next();
            if (!store.tickets.products.containsKey(id) || asked.path(id).asInt() < 1) {
                return Backend.Reply.error(400, "TException", "TException", "No ticket product " + id);
            }
        }
        ObjectNode body = ok();
        ArrayNode bought = body.putArray("tickets");
        for (Iterator<Map.Entry<String, JsonNode>> entries = asked.fields(); entries.hasNext(); ) {
            Map.Entry<String, JsonNode> entry = entries.next();
            for (int i = 0; i < entry.getValue().asInt(); i++) {
                Ticket ticket = store.tickets.add(rider.id, store.tickets.products.get(entry.getKey()));
                bought.addObject().put("activation_ts", ticket.validFrom);
            }
        }
        return Backend.Reply.ok(body);
    }

    /**
     * Adds tickets sold outside the app by their codes: "valid" when every code names a ticket not
     * added yet, else "invalid" and nothing is added.
     */
    static Backend.Reply addExisting(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return authError();
        JsonNode details = request.body.path("ticket_details");
        boolean valid = details.size() > 0;
        for (JsonNode ticket : details) {
            valid &= store.tickets.existing.containsKey(ticket.path("ticket_id").asText(""));
        }
        ObjectNode body = ok();
        ObjectNode added = body.putObject("ticket_details");
        if (valid) {
            for (JsonNode ticket : details) {
                store.tickets.add(rider.id, store.tickets.existing.remove(ticket.path("ticket_id").asText()));
            }
        }
        body.put("validation_status", valid ? "valid" : "invalid");
        added.put("added_count", valid ? details.size() : 0);
        added.put("message", valid ? "Ticket added" : "No ticket has this code");
        return Backend.Reply.ok(body);
    }

    private static ObjectNode ok() {
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        return body;
    }

    private static Backend.Reply authError() {
        return Backend.Reply.error(401, "AuthError", "AuthError", "Unknown or expired credentials");
    }
}
