// Stand-in for the rider app's backend (its REST API), which can't be had here: a small HTTP
// server on this machine, bound to the loopback address on a free port and started from code. It
// answers the endpoints that the app's jobs call with JSON in the shapes the app's response classes
// read, built from each request and from what earlier requests stored (BackendStore). Each job adds
// the endpoints it calls (see the Endpoints classes registered in start()).
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class Backend {

    static final ObjectMapper JSON = new ObjectMapper();

    /** One endpoint: gets the request, answers with a status and a JSON body. */
    public interface Endpoint {
        Reply handle(Request request, BackendStore store);
    }

    /** A request as the endpoints see it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, String> headers;
        public final JsonNode body;

        Request(String method, String path, String query, Map<String, String> headers, JsonNode body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        /** The query parameter of that name, or null. */
        public String queryParam(String name) {
            if (query == null) return null;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    return java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
            return null;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    /** An answer: HTTP status and JSON body. */
    public static final class Reply {
        final int status;
        final JsonNode body;

        Reply(int status, JsonNode body) {
            this.status = status;
            this.body = body;
        }

        public static Reply ok(JsonNode body) {
            return new Reply(200, body);
        }

        /**
         * An error in the backend's error format: error (the error class), errorType (one of the
         * app's FrontendError names), message, error_message and the request's uuid.
         */
        public static Reply error(int status, String error, String errorType, String message) {
            ObjectNode body = JSON.createObjectNode();
            body.put("error", error);
            body.put("errorType", errorType);
            body.put("message", message);
            body.put("error_message", message);
            body.put("uuid", newUuid());
            return new Reply(status, body);
        }
    }

    private final HttpServer mServer;
    private final BackendStore mStore = new BackendStore();
    private final Map<String, Endpoint> mEndpoints = new ConcurrentHashMap<>();
    private final java.util.Set<String> mUnavailable = ConcurrentHashMap.newKeySet();

    private Backend(HttpServer server) {
        mServer = server;
    }

    /** Starts the stand-in on 127.0.0.1 at a free port, with every endpoint written so far. */
    public static Backend start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        Backend backend = new Backend(server);
        AccountEndpoints.register(backend);
        SplashEndpoints.register(backend);
        FlexityReaderEndpoints.register(backend);
        PushEndpoints.register(backend);
        ProfileEndpoints.register(backend);
        AuthEndpoints.register(backend);
        PaymentEndpoints.register(backend);
        BookingEndpoints.register(backend);
        server.createContext("/", backend::dispatch);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return backend;
    }

    /** The base URL to give the app's server setting, ending with a slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    /** The operator's setting: the lowest app version that may still run (null for none). */
    public void setRequiredVersion(String version) {
        mStore.requiredVersion = version;
    }

    /** The operator's setting: the app version that riders are asked to update to (null for none). */
    public void setRecommendedVersion(String version) {
        mStore.recommendedVersion = version;
    }

    /** The operator's setting: turns a Flexity Reader feature toggle on or off. */
    public void setFeature(String name, boolean enabled) {
        mStore.features.put(name, enabled);
    }

    /**
     * The operator's setting: the side menu's items, in order, as the rider configuration gives
     * them (each a map of the item's fields: type, label, and action_data for URL and app items).
     */
    public void setMenuItems(java.util.List<? extends Map<String, ?>> items) {
        mStore.menuItems = JSON.valueToTree(items);
    }

    /**
     * The operator's setting: the announcement the app shows before it deletes a rider's account
     * (the rider configuration's delete_account_announcement), with its title and body.
     */
    public void setDeleteAccountAnnouncement(String title, String body) {
        mStore.deleteAccountAnnouncement = JSON.createObjectNode().put("title", title).put("body", body);
    }

    /** Whether a rider account with that email exists. */
    public boolean hasRider(String email) {
        return mStore.ridersByEmail.containsKey(email);
    }

    /** The operator's setting: whether the map shows riders the WAV toggle (display_wav_toggle_in_map). */
    public void setDisplayWavToggleInMap(boolean display) {
        mStore.displayWavToggleInMap = display;
    }

    /**
     * The operator's setting for the rider with that email (registered on its first login): whether
     * it needs a wheelchair accessible vehicle (is_wav_required).
     */
    public void setWavRequired(String email, boolean required) {
        mStore.ridersByEmail.get(email).wavRequired = required;
    }

    /** The operator's setting: while on, the endpoint at [path] answers 503 to every request. */
    public void setUnavailable(String path, boolean unavailable) {
        if (unavailable) mUnavailable.add(path); else mUnavailable.remove(path);
    }

    /** Whether the app registered this device push token. */
    public boolean hasPushToken(String token) {
        return mStore.pushTokens.contains(token);
    }

    /** The operator's call: adds a rider who can log in with the email and password, or by the phone's code. */
    public void addRider(String email, String password, String phone) {
        mStore.addRider(email, password).phone = AuthEndpoints.storedPhone(phone);
    }

    /** The operator's setting: the rider configuration's signup_type ("email_password" or "otp"). */
    public void setSignUpType(String signUpType) {
        mStore.auth.signUpType = signUpType;
    }

    /** The operator's setting: adds an SSO integration whose sign-in sends the rider back to redirectUrl. */
    public void addSsoIntegration(String name, String redirectUrl) {
        mStore.auth.ssoRedirects.put(name, redirectUrl);
    }

    /** The code last sent to the phone by SMS and not used yet, or null. */
    public String lastOtpCode(String phone) {
        return mStore.auth.otpCodes.get(AuthEndpoints.digits(phone));
    }

    /** The password last mailed to the email by a forgot-password request, or null. */
    public String mailedPassword(String email) {
        return mStore.auth.mailedPasswords.get(email);
    }

    /** The operator's call: every ID token issued so far has expired (refresh tokens still work). */
    public void expireIdTokens() {
        mStore.sessions.keySet().removeAll(mStore.auth.idTokens);
    }

    /** The operator's call: every refresh token issued so far is revoked. */
    public void revokeRefreshTokens() {
        mStore.auth.refreshTokens.clear();
    }

    public void stop() {
        mServer.stop(0);
    }

    /** The operator's setting: the payment provider of the cities ("webPaymentClient", the stand-in's page, or "Adyen"). */
    public void setPaymentProvider(String provider) {
        mStore.payments.provider = provider;
    }

    /** The operator's setting: the card number that the stand-in's card processor declines. */
    public void setDeclinedCardNumber(String number) {
        mStore.payments.declinedCardNumber = number;
    }

    /** The operator's setting: a card on the rider's account, as if added through the payment page. */
    public void addCard(String email, String number) {
        mStore.payments.addCard(mStore.ridersByEmail.get(email).id, mStore.payments.provider, number);
    }

    /** The operator creates an amount of ride credit on sale, with its price. */
    public void addCreditPurchaseOption(long id, long priceInCents, long creditInCents, String text) {
        com.fasterxml.jackson.databind.node.ObjectNode option = JSON.createObjectNode();
        option.put("id", id).put("amount_to_pay_in_cents", priceInCents).put("credit_amount_in_cents", creditInCents);
        mStore.payments.creditOptions.add(option.put("currency", "USD").put("option_body", text));
    }

    /** The operator creates a pass on sale, valid for some days, with its price. */
    public void addPassPurchaseOption(long id, long priceInCents, int days, String text) {
        com.fasterxml.jackson.databind.node.ObjectNode option = JSON.createObjectNode();
        option.put("id", id).put("amount_to_pay_in_cents", priceInCents).put("days", days);
        mStore.payments.passOptions.add(option.put("currency", "USD").put("option_body", text));
    }

    /** The operator creates a promo code worth some ride credit (each rider may apply it once). */
    public void createPromoCode(String code, long creditInCents) {
        mStore.payments.promoCodes.put(code, creditInCents);
    }

    /**
     * The operator's call: books a ride for the rider, as the booking does (pickup time null: now);
     * returns the ride's id. The trip's operator calls then move it through its statuses.
     */
    public long bookRide(String email, double originLat, double originLng, String originAddress,
            double destinationLat, double destinationLng, String destinationAddress, int passengers, Long pickupTime) {
        return mStore.addRide(mStore.ridersByEmail.get(email).id, originLat, originLng, originAddress,
                destinationLat, destinationLng, destinationAddress, passengers, pickupTime).id;
    }

    /** The operator's call: the ride moves to the status (a RideStatus name: ACCEPTED, BOARDED, FINISHED...). */
    public void setRideStatus(long rideId, String status) {
        for (BackendStore.Ride ride : mStore.rides) {
            if (ride.id == rideId) ride.status = status;
        }
    }

    /**
     * The rider's booked rides, oldest first, each as "status pickup price": the pickup time asked
     * for (epoch ms) or "now", and the price as the proposal showed it.
     */
    public java.util.List<String> ridesOf(String email) {
        java.util.List<String> rides = new java.util.ArrayList<>();
        for (BackendStore.Ride ride : mStore.ridesOf(mStore.ridersByEmail.get(email).id)) {
            rides.add(ride.status + " " + (ride.prescheduledTime == null ? "now" : String.valueOf(ride.prescheduledTime))
                    + " " + BookingEndpoints.price(ride.priceCents));
        }
        return rides;
    }

    void on(String method, String path, Endpoint endpoint) {
        mEndpoints.put(method + " " + path, endpoint);
    }

    /** A page for a browser (not JSON): the handler answers the exchange itself. */
    interface Page {
        void handle(HttpExchange exchange, BackendStore store) throws IOException;
    }

    void onPage(String path, Page page) {
        mServer.createContext(path, exchange -> page.handle(exchange, mStore));
    }

    static String newUuid() {
        return UUID.randomUUID().toString();
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            Endpoint endpoint = mEndpoints.get(method + " " + path);
            if (mUnavailable.contains(path)) {
                reply = Reply.error(503, "TException", "TException", "Service unavailable");
            } else if (endpoint == null) {
                reply = Reply.error(404, "NotFound", "TException", "No endpoint " + method + " " + path);
            } else {
                Map<String, String> headers = new ConcurrentHashMap<>();
                exchange.getRequestHeaders().forEach((k, v) -> {
                    if (!v.isEmpty()) headers.put(k.toLowerCase(), v.get(0));
                });
                reply = endpoint.handle(new Request(method, path, exchange.getRequestURI().getRawQuery(), headers, readBody(exchange)), mStore);
            }
        } catch (Exception e) {
            reply = Reply.error(500, "TException", "TException", String.valueOf(e.getMessage()));
        }
        byte[] bytes = JSON.writeValueAsBytes(reply.body);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonNode readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            byte[] bytes = in.readAllBytes();
            return bytes.length == 0 ? JSON.createObjectNode() : JSON.readTree(bytes);
        }
    }
}
