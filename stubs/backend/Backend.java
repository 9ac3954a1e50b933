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
import java.util.ArrayList;
import java.util.List;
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
            List<String> values = queryParams(name);
            return values.isEmpty() ? null : values.get(0);
        }

        /** Every value of the query parameter of that name (a list is sent as the parameter repeated). */
        public List<String> queryParams(String name) {
            List<String> values = new ArrayList<>();
            if (query == null) return values;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    values.add(java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            return values;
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
        BraintreeGatewayEndpoints.register(backend);
        HistoryEndpoints.register(backend);
        SupportEndpoints.register(backend);
        TicketEndpoints.register(backend);
        TripEndpoints.register(backend);
        SearchEndpoints.register(backend);
        BookingEndpoints.register(backend);
        NextRidesEndpoints.register(backend);
        DriverCallEndpoints.register(backend);
        BoardingEndpoints.register(backend);
        ZoneEndpoints.register(backend);
        StationEndpoints.register(backend);
        PrebookEndpoints.register(backend);
        ProposalCancelEndpoints.register(backend);
        PriceBreakdownEndpoints.register(backend);
        TravelEndpoints.register(backend);
        LegsDetailsEndpoints.register(backend);
        RecurringEndpoints.register(backend);
        EmailVerificationEndpoints.register(backend);
        ExternalProviderEndpoints.register(backend);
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

    /** The operator's setting: the rider configuration's login_configurations.disable_via_login. */
    public void setViaLoginDisabled(boolean disabled) {
        mStore.auth.viaLoginDisabled = disabled;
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

    /** The operator's setting: the payment provider of the cities ("webPaymentClient", the stand-in's page, "Adyen" or "Braintree"). */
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

    /** The operator's setting: the consent types (keys such as analytics_tracking) of the rider configuration. */
    public void setConsentTypes(String... keys) {
        mStore.consentTypes = java.util.List.of(keys);
    }

    /** The rider's answer to a consent type (GRANTED...), or null while unanswered. */
    public String consentOf(String email, String key) {
        return mStore.ridersByEmail.get(email).consents.get(key);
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

    /** The operator's call: the rides join one series, the first one's (the rides of a recurring booking). */
    public void setSeries(long... rideIds) {
        for (long rideId : rideIds) mStore.ride(rideId).seriesId = rideIds[0];
    }

    /** The operator's call: the ride moves to the status (a RideStatus name: ACCEPTED, BOARDED, FINISHED...); a boarded ride that finishes is dropped off. */
    public void setRideStatus(long rideId, String status) {
        BackendStore.Ride ride = mStore.ride(rideId);
        if (ride == null) return;
        ride.droppedOff = "BOARDED".equals(ride.status) && "FINISHED".equals(status);
        ride.status = status;
    }

    /** The stars of the rating the rider sent for the ride, or null when none was sent. */
    public Integer rideRating(long rideId) {
        return mStore.ratings.stars.get(rideId);
    }

    /** The tip (in cents) the rider sent for the ride, or null when none was sent. */
    public Long rideTipCents(long rideId) {
        return mStore.ratings.tipCents.get(rideId);
    }

    /** The operator's setting: a live-support action on offer (type e.g. "action_view"), and the answer its execution gives. */
    public void addSupportAction(long id, String title, String type, String answer) {
        mStore.support.actions.add(new SupportEndpoints.Action(id, title, type, answer));
    }

    /** The ids of the support actions that the rider with that email executed, in order. */
    public java.util.List<Long> executedSupportActions(String email) {
        long riderId = mStore.ridersByEmail.get(email).id;
        java.util.List<Long> ids = new java.util.ArrayList<>();
        for (SupportEndpoints.Executed executed : mStore.support.executed) {
            if (executed.riderId == riderId) ids.add(executed.actionId);
        }
        return ids;
    }

    /** The operator's setting: the help centre's chat, enabled or not, with its chat account key. */
    public void setSupportChat(boolean enabled, String accountKey) {
        mStore.support.chatEnabled = enabled;
        mStore.support.chatAccountKey = accountKey;
    }

    /**
     * The operator's share configuration: each rider's referral code (the prefix and the rider's
     * id), the referral share options (types: "Whatsapp", "Email", "SMS"...) and the follow-us links (type "Facebook"... to URL).
     */
    public void setShareConfiguration(String referralCodePrefix, java.util.List<String> referralShareTypes, Map<String, String> followUs) {
        mStore.support.referralCode = referralCodePrefix;
        mStore.support.referralShareTypes.clear();
        mStore.support.referralShareTypes.addAll(referralShareTypes);
        mStore.support.followUs.clear();
        mStore.support.followUs.putAll(followUs);
    }

    /** The operator puts a ticket product on sale, with its price and how many minutes a ticket stays valid. */
    public void addTicketProduct(String id, String title, long priceCents, int validMinutes) {
        mStore.tickets.products.put(id, new TicketEndpoints.Product(id, title, priceCents, validMinutes));
    }

    /** The operator's call: a ticket of the product sold outside the app, which a rider may add by its code. */
    public void addExistingTicket(String code, String productId) {
        mStore.tickets.existing.put(code, mStore.tickets.products.get(productId));
    }

    /** The operator adds a transit line, with its name, color (#RRGGBB) and agency; stops and departures follow. */
    public void addTransitLine(String id, String name, String color, String agency) {
        mStore.tickets.lines.put(id, new TicketEndpoints.Line(id, name, color, agency));
    }

    /** The operator's call: the line's next stop (a station POI), some minutes after the line's first stop. */
    public void addLineStop(String lineId, String poiId, String name, double lat, double lng, int minutesFromFirstStop) {
        mStore.tickets.lines.get(lineId).stops.add(new TicketEndpoints.Stop(poiId, name, lat, lng, minutesFromFirstStop));
    }

    /** The operator's call: the line leaves its first stop at that time (epoch seconds). */
    public void addLineDeparture(String lineId, long epochSeconds) {
        mStore.tickets.lines.get(lineId).departures.add(epochSeconds);
    }

    /** The operator's call: a concession (a reduced fare) that riders may turn on. */
    public void addConcession(int id, String name) {
        mStore.tickets.concessions.put(id, name);
    }

    /** The stored ride of that id. */
    private BackendStore.Ride ride(long rideId) {
        BackendStore.Ride ride = mStore.ride(rideId);
        if (ride == null) throw new IllegalArgumentException("no ride " + rideId);
        return ride;
    }

    /**
     * The operator's call: assigns a driver and vehicle to the ride, which is then ACCEPTED, with the
     * driver due at the pickup in etaMinutes.
     */
    public void assignDriver(long rideId, String driverName, String phone, String vehiclePlate, String vehicleDescription, int etaMinutes) {
        BackendStore.Ride ride = ride(rideId);
        ride.driverId = rideId * 10;
        ride.driverName = driverName;
        ride.driverPhone = phone;
        ride.vanId = rideId * 100;
        ride.vehiclePlate = vehiclePlate;
        ride.vehicleDescription = vehicleDescription;
        ride.pickupEta = System.currentTimeMillis() + etaMinutes * 60_000L;
        ride.status = "ACCEPTED";
    }

    /** The operator's setting: the fee (cents) of cancelling a ride whose driver is on the way (null: free). */
    public void setCancellationFee(Long cents) {
        mStore.trips.cancellationFeeCents = cents;
    }

    /** The stored ride's passenger count. */
    public int ridePassengers(long rideId) {
        return ride(rideId).passengers;
    }

    /** The stored ride's status (a RideStatus name). */
    public String rideStatus(long rideId) {
        return ride(rideId).status;
    }

    /**
     * The operator's call: adds a place (its name, address and location) that address search finds
     * and reverse geocoding names; returns its place id.
     */
    public String addPlace(String name, String address, double lat, double lng) {
        return mStore.places.add(name, address, lat, lng).id;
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

    /** The operator's setting: whether the backend gives riders masked numbers to call their drivers. */
    public void setMaskedPhoneCalls(boolean masked) {
        mStore.driverCalls.maskedPhones = masked;
    }

    /**
     * The operator's setting: whether riders may board by typing the vehicle's QR code by hand (the
     * configuration's qr_manual_input; the codes are checked by the backend, qr_server_validation).
     */
    public void setQrManualInput(boolean manualInput) {
        mStore.qrManualInput = manualInput;
    }

    /** How many times the rider asked that the ride's driver be connected by phone. */
    public int driverCallRequests(long rideId) {
        return mStore.driverCalls.requests.getOrDefault(rideId, 0);
    }

    /**
     * The operator's setting: whether the service area's polygons need a manual whitelist selection
     * (manual_whitelist_selection), and whether their service is active.
     */
    public void setManualZoneSelection(boolean manualSelection, boolean serviceActive) {
        mStore.zones.manualSelection = manualSelection;
        mStore.zones.serviceActive = serviceActive;
    }

    /** The operator's call: a location riders may pick by hand (whitelist type "ORIGIN" or "DESTINATION") in the polygon holding it. */
    public void addManualWhitelistLocation(String whitelistType, String label, double lat, double lng) {
        mStore.zones.locations.add(new ZoneEndpoints.Location(whitelistType, label, lat, lng));
    }

    /** The operator's setting: the sign-up's billing type ("NONE", no payment step, or "OPTIONAL"). */
    public void setSignUpBillingType(String billingType) {
        mStore.auth.billingType = billingType;
    }

    /** The last four digits of each card on the rider's account, in the order added. */
    public java.util.List<String> cardsOf(String email) {
        java.util.List<String> cards = new java.util.ArrayList<>();
        for (PaymentEndpoints.Card card : mStore.payments.of(mStore.ridersByEmail.get(email).id).cards) cards.add(card.lastFour);
        return cards;
    }

    /** The operator's setting: the stage of a web verification that sign-up asks for (null: none). */
    public void setSignUpWebVerification(String stage) {
        mStore.auth.webVerificationStage = stage;
    }

    /** How many times the sign-up's web verification page was passed. */
    public int webVerificationsPassed() {
        return mStore.auth.webVerificationsPassed.get();
    }

    /**
     * The operator's call: the accessibility of a station (a transit line's stop, by its POI id): a
     * StationAccessibilityStatus name and the page that tells more.
     */
    public void setStationAccessibility(String poiId, String status, String url) {
        mStore.stations.accessibility.put(poiId, new StationEndpoints.Accessibility(status, url));
    }

    /** The operator's call: the feature toggles turn the POI overlay (stations among the POIs) on the rider's map on or off. */
    public void showPoiOverlay(boolean shown) {
        mStore.stations.poiOverlay = shown;
    }

    /** How many proposals the backend made for the rider that can still be booked. */
    public int openProposalsOf(String email) {
        long riderId = mStore.ridersByEmail.get(email).id;
        long now = System.currentTimeMillis();
        return (int) mStore.bookings.proposals.values().stream().filter(proposal -> proposal.riderId == riderId && proposal.expiresAt >= now).count();
    }

    /** The operator's call: the sub-services (types, named after them) active on the rider's account. */
    public void setSubServices(String email, String... types) {
        mStore.subServices.put(mStore.ridersByEmail.get(email).id, java.util.List.of(types));
    }

    /** The operator's call: the travel reasons a rider chooses from (their texts, in order); turns them on. */
    public void setTravelReasons(String... texts) {
        mStore.travel.reasons.clear();
        mStore.travel.reasons.addAll(java.util.List.of(texts));
    }

    /**
     * The operator's call: one more plus-one type, a kind of passenger (or, with item, of item) a
     * rider may bring, up to maximum of it; turns the plus-one types on.
     */
    public void addPlusOneType(String name, boolean item, int maximum) {
        mStore.travel.plusOneTypes.add(new TravelEndpoints.PlusOneType(name, item, maximum));
    }

    /** The operator's call: the rider rides a transit line (its name) to the ride's pickup, a leg before the ride. */
    public void setTransitLegBefore(long rideId, String line) {
        mStore.transit.lineBeforeRide.put(ride(rideId).id, line);
    }

    /** The reason the rider gave when cancelling the stored ride (null for none). */
    public String rideCancellationReason(long rideId) {
        return ride(rideId).cancellationReason;
    }

    /** The operator's setting: the booking types offered at a trip (IMMEDIATE, SCHEDULED, TODAY_NOW). */
    public void setBookingTypes(String... types) {
        mStore.prebook.bookingTypes = java.util.List.of(types);
    }

    /** The series of each of the rider's booked rides (the first ride's id), oldest first. */
    public java.util.List<Long> seriesOf(String email) {
        java.util.List<Long> series = new java.util.ArrayList<>();
        for (BackendStore.Ride ride : mStore.ridesOf(mStore.ridersByEmail.get(email).id)) series.add(ride.seriesId);
        return series;
    }

    /** The operator's call: the prebooking timeslot opening at that time (epoch seconds) is full. */
    public void fillTimeslot(long openingEpochSeconds) {
        mStore.timeslots.full.add(openingEpochSeconds);
    }

    /**
     * The operator's call: the rider may take up to [limit] rides a month in the sub-service (its
     * type); the account's constraints count the rider's rides there against it.
     */
    public void setRideCap(String email, String subService, int limit) {
        mStore.rideCaps.limits.computeIfAbsent(mStore.ridersByEmail.get(email).id, id -> new ConcurrentHashMap<>()).put(subService, limit);
    }

    /** The operator's setting: whether new accounts are asked to verify their email (a mail is sent and the map announces it). */
    public void setEmailVerificationRequired(boolean required) {
        mStore.emailVerification.required = required;
    }

    /** The verification links mailed to the email, oldest first. */
    public java.util.List<String> verificationMails(String email) {
        return java.util.List.copyOf(mStore.emailVerification.sent.getOrDefault(email, java.util.List.of()));
    }

    /** The operator's call: the rider's email is verified, as if the mail's link was opened. */
    public void verifyEmail(String email) {
        mStore.ridersByEmail.get(email).emailVerified = true;
    }

    /** The operator's setting: the support email of the rider configuration (contact_us_email_address). */
    public void setSupportEmail(String address) {
        mStore.support.contactUsEmail = address;
    }

    /** The operator's setting: how long a new proposal may be booked, in seconds (its time_to_expiry; 300 unless set). */
    public void setProposalLifetime(long seconds) {
        mStore.bookings.proposalLifetimeSeconds = seconds;
    }

    /**
     * The operator's call: an external provider's option (its provider type, "waymo") with the deep link
     * into its app, and the page of its terms, which the rider accepts first, when termsUrl is not null.
     */
    public void addExternalProviderOption(String provider, String deepLink, String termsUrl) {
        mStore.externalProviders.options.add(new ExternalProviderEndpoints.Option(provider, deepLink, termsUrl));
    }

    /** The agreements (ids) of external providers' terms that the rider accepted. */
    public java.util.List<String> acceptedProviderTerms(String email) {
        return java.util.List.copyOf(mStore.externalProviders.acceptedAgreements.getOrDefault(mStore.ridersByEmail.get(email).id, java.util.List.of()));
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
