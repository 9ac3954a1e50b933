// Stand-in for the rider app's backend: payment methods, the web payment page, ride credit, passes
// and promo codes. Payment methods are stored on the rider; the stand-in's payment page is a plain
// form that posts the card here, where the stand-in's card processor turns it into a token (or
// refuses the card number its operator set as declined) and sends the browser to the success URL
// with the outcome. Credit and passes change through purchases of the options, and promo codes,
// that the operator creates.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

final class PaymentEndpoints {

    private PaymentEndpoints() {
    }

    /** A payment method stored on a rider. */
    static final class Card {
        final long id;
        final String provider;
        volatile String lastFour;
        volatile boolean isDefault;

        Card(long id, String provider, String lastFour) {
            this.id = id;
            this.provider = provider;
            this.lastFour = lastFour;
        }
    }

    /** One rider's payment methods, ride credit (in cents) and pass. */
    static final class RiderPayments {
        final List<Card> cards = new CopyOnWriteArrayList<>();
        volatile long creditCents;
        volatile boolean autoRefill;
        volatile ObjectNode subscription;
        final Set<String> usedPromoCodes = ConcurrentHashMap.newKeySet();
    }

    /** What the stand-in keeps for payments, and its operator's settings. */
    static final class Payments {
        volatile String provider = "webPaymentClient";
        volatile String declinedCardNumber;
        final Map<String, String> cardTokens = new ConcurrentHashMap<>();
        final Set<String> redirectPaymentData = ConcurrentHashMap.newKeySet();
        final List<ObjectNode> creditOptions = new CopyOnWriteArrayList<>();
        final List<ObjectNode> passOptions = new CopyOnWriteArrayList<>();
        final Map<String, Long> promoCodes = new ConcurrentHashMap<>();
        final Map<Long, RiderPayments> riders = new ConcurrentHashMap<>();
        final AtomicLong nextId = new AtomicLong(100);

        RiderPayments of(long riderId) {
            return riders.computeIfAbsent(riderId, id -> new RiderPayments());
        }

        Card addCard(long riderId, String provider, String number) {
            RiderPayments rider = of(riderId);
            Card card = new Card(nextId.getAndIncrement(), provider, lastFour(number));
            card.isDefault = rider.cards.isEmpty();
            rider.cards.add(card);
            return card;
        }
    }

    static void register(Backend backend) {
        backend.on("POST", "/account/rider/payment_method/available_methods", PaymentEndpoints::availableMethods);
        backend.on("POST", "/account/rider/payment_method/init_payment_provider", PaymentEndpoints::initPaymentProvider);
        backend.on("POST", "/account/rider/payment_method/create_session", PaymentEndpoints::createSession);
        backend.on("POST", "/account/rider/credit_card/add", PaymentEndpoints::addCard);
        backend.on("POST", "/account/rider/credit_card/edit", PaymentEndpoints::editCard);
        backend.on("POST", "/account/rider/credit_card/remove", PaymentEndpoints::removeCard);
        backend.on("POST", "/account/rider/webview/details", PaymentEndpoints::webViewDetails);
        backend.on("POST", "/account/rider/purchase/make", PaymentEndpoints::makePurchase);
        backend.on("POST", "/account/rider/promo_code/apply", PaymentEndpoints::applyPromoCode);
        backend.on("POST", "/account/rider/credit/autorefill", PaymentEndpoints::setAutoRefill);
        backend.on("POST", "/account/rider/subscription/auto_renew", PaymentEndpoints::setAutoRenew);
        backend.on("POST", "/account/rider/subscription/get", PaymentEndpoints::getSubscription);
        backend.onPage(PAGE, PaymentEndpoints::paymentPage);
        backend.onPage(DONE, PaymentEndpoints::paymentPage);
    }

    private static final String PAGE = "/payments/page";
    private static final String DONE = "/payments/done";

    /** The rider's payment methods, balance and pass, in the account's JSON. */
    static void addToAccount(BackendStore store, long riderId, ObjectNode riderAccount, ObjectNode body) {
        RiderPayments rider = store.payments.of(riderId);
        ArrayNode methods = riderAccount.putArray("payment_methods");
        for (Card card : rider.cards) {
            ObjectNode method = methods.addObject();
            method.put("id", card.id);
            method.put("payment_method_type", 0);
            method.put("payment_provider_type", card.provider);
            method.put("is_default", card.isDefault);
            ObjectNode details = method.putObject("viewable_card_details");
            details.put("id", card.id);
            details.put("last_four_digits", card.lastFour);
            details.put("is_default", card.isDefault);
        }
        ObjectNode balance = riderAccount.putObject("account_balance");
        balance.put("balance_ride_credit", rider.creditCents / 100.0);
        balance.put("currency", "USD");
        balance.put("auto_refill", rider.autoRefill);
        balance.set("purchase_options", Backend.JSON.valueToTree(store.payments.creditOptions));
        riderAccount.set("active_subscription", rider.subscription);
        ObjectNode buyPass = body.putObject("buy_subscription_info");
        buyPass.put("enabled", !store.payments.passOptions.isEmpty());
        buyPass.set("purchase_options", Backend.JSON.valueToTree(store.payments.passOptions));
    }

    /** The card methods of the city's payment provider (the operator's setting). */
    static Backend.Reply availableMethods(Backend.Request request, BackendStore store) {
        String provider = store.payments.provider;
        ObjectNode body = ok();
        ObjectNode method = body.putArray("available_payment_methods_details").addObject();
        method.put("payment_method_type", 0);
        method.put("payment_method_name", "Credit card");
        method.put("payment_provider", provider);
        body.putArray("available_payment_methods").add(0);
        body.put("payment_provider", provider);
        return Backend.Reply.ok(body);
    }

    static Backend.Reply initPaymentProvider(Backend.Request request, BackendStore store) {
        ObjectNode body = ok();
        body.putObject("result").put("client_token", BraintreeGatewayEndpoints.clientToken(request));
        return Backend.Reply.ok(body);
    }

    /**
     * A payment session: for Adyen a redirect action per method type (the page's address and the
     * payment data that the redirect's result must carry back), else the amount and a client token.
     */
    static Backend.Reply createSession(Backend.Request request, BackendStore store) {
        ObjectNode body = ok();
        ObjectNode result = body.putObject("result");
        JsonNode type = request.body.path("payment_method_type");
        if ("adyen".equalsIgnoreCase(request.body.path("payment_provider").asText(""))) {
            String paymentData = Backend.newUuid();
            store.payments.redirectPaymentData.add(paymentData);
            ObjectNode action = result.putObject("payment_action").putObject(type.asText("0"));
            action.put("type", "redirect");
            action.put("method", "GET");
            action.put("paymentMethodType", "scheme");
            action.put("paymentData", paymentData);
            action.put("url", "http://" + request.header("Host") + PAGE + "?stage=adyen");
            result.put("payment_provider", "adyen");
        } else {
            result.put("amount", String.valueOf(request.body.path("amount").asLong(0) / 100.0));
            result.put("currency_name", "USD");
            result.put("client_token", "client-token-" + Backend.newUuid());
            result.put("skip_3ds", true);
            result.put("nonce", "session-" + Backend.newUuid());
        }
        return Backend.Reply.ok(body);
    }

    /**
     * Adds the method whose nonce the request carries: a token of the payment page or of Braintree's
     * tokenization, the result of an Adyen redirect of one of the sessions, or a provider's own nonce.
     */
    static Backend.Reply addCard(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return authError();
        JsonNode details = request.body.path("payment_method_details");
        String provider = details.path("payment_provider").asText(store.payments.provider);
        String nonce = details.path("nonce").asText(null);
        String number = null;
        if ("webPaymentClient".equals(provider) || "braintree".equalsIgnoreCase(provider)) {
            number = nonce == null ? null : store.payments.cardTokens.remove(nonce);
            if (number == null) return Backend.Reply.error(400, "TException", "CreditCardInvalid", "Unknown card token");
        } else if ("adyen".equalsIgnoreCase(provider)) {
            String paymentData = nonce == null ? null : readTree(nonce).path("paymentData").asText(null);
            if (paymentData == null || !store.payments.redirectPaymentData.remove(paymentData)) {
                return Backend.Reply.error(400, "TException", "CreditCardInvalid", "Unknown payment data");
            }
        } else if (nonce == null) {
            return Backend.Reply.error(400, "TException", "CreditCardInvalid", "No payment method nonce");
        }
        Card card = store.payments.addCard(rider.id, provider, number);
        if (details.path("is_default").asBoolean(false)) makeDefault(store.payments.of(rider.id), card);
        ObjectNode body = ok();
        body.put("payment_method_id", card.id);
        return Backend.Reply.ok(body);
    }

    /** Makes the method the default, or gives it the card of a new page token. */
    static Backend.Reply editCard(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return authError();
        RiderPayments payments = store.payments.of(rider.id);
        Card card = find(payments, request.body.path("payment_method_id").asLong());
        if (card == null) return notTheRiders();
        JsonNode changes = request.body.path("new_payment_method");
        String nonce = changes.path("nonce").asText(null);
        if (nonce != null) {
            String number = store.payments.cardTokens.remove(nonce);
            if (number == null) return Backend.Reply.error(400, "TException", "CannotUpdateCreditCardError", "Unknown card token");
            card.lastFour = lastFour(number);
        }
        if (changes.path("is_default").asBoolean(false)) makeDefault(payments, card);
        ObjectNode body = ok();
        body.put("payment_method_id", card.id);
        return Backend.Reply.ok(body);
    }

    /** Removes the method; when it was the default, the first one left takes its place. */
    static Backend.Reply removeCard(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return authError();
        RiderPayments payments = store.payments.of(rider.id);
        Card card = find(payments, request.body.path("payment_method_id").asLong());
        if (card == null) return notTheRiders();
        payments.cards.remove(card);
        if (card.isDefault && !payments.cards.isEmpty()) payments.cards.get(0).isDefault = true;
        return Backend.Reply.ok(ok());
    }

    /** The payment page of a payment stage; it returns to the success URL. */
    static Backend.Reply webViewDetails(Backend.Request request, BackendStore store) {
        String stage = request.body.path("stage").asText("");
        if (stage.equals("purchase_tickets")) return TicketEndpoints.ticketsPageDetails(request, store);
        if (stage.equals(store.auth.webVerificationStage)) return AuthEndpoints.webVerificationDetails(request, store);
        if (!stage.endsWith("payment_method") && !stage.startsWith("pre_")) {
            return Backend.Reply.error(400, "TException", "TException", "No web page for " + stage);
        }
        String host = "http://" + request.header("Host");
        ObjectNode body = ok();
        body.put("url", host + PAGE + "?stage=" + URLEncoder.encode(stage, StandardCharsets.UTF_8));
        body.put("success_redirect_url", host + DONE);
        body.put("title", "Payment");
        body.putArray("javascript_allowed_domains");
        return Backend.Reply.ok(body);
    }

    /**
     * The payment page: a form for the card (GET), which posts the card here (POST); the processor
     * turns it into a token, or refuses the declined number, and the browser goes on to the success
     * URL with token and payment_method_type, or error. The success URL shows a plain page.
     */
    static void paymentPage(HttpExchange exchange, BackendStore store) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals(PAGE) && "POST".equals(exchange.getRequestMethod())) {
            Map<String, String> form = new ConcurrentHashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
            String number = form.getOrDefault("card_number", "").replace(" ", "");
            String query;
            // The card is refused only when it has fewer than 12 digits or equals the operator's
            // declined number; the expiry and cvv fields are read into the form but never checked,
            // whereas a real card processor validates the card before it issues a token.
            if (number.length() < 12 || number.equals(store.payments.declinedCardNumber)) {
                query = "error=" + URLEncoder.encode("Your card was declined", StandardCharsets.UTF_8);
            } else {
                String token = "tok_" + Backend.newUuid();
                store.payments.cardTokens.put(token, number);
                query = "token=" + token + "&payment_method_type=0";
            }
            exchange.getResponseHeaders().set("Location", "http://" + exchange.getRequestHeaders().getFirst("Host") + DONE + "?" + query);
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
            return;
        }
        String html = path.equals(PAGE)
                ? "<html><body><form method=\"post\" action=\"" + PAGE + "\">"
                + "<input name=\"card_number\"><input name=\"expiry\"><input name=\"cvv\">"
                + "<button type=\"submit\">Save card</button></form></body></html>"
                : "<html><body>Done</body></html>";
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Buys an option the operator created: credit is added to the balance, a pass becomes the
     * rider's pass. The rider pays with the default payment method, so one is needed.
     */
    static Backend.Reply makePurchase(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return authError();
        RiderPayments payments = store.payments.of(rider.id);
        long optionId = request.body.path("purchase_option_id").asLong();
        if (payments.cards.stream().noneMatch(card -> card.isDefault)) {
            return Backend.Reply.error(400, "TException", "PaymentError", "Add a payment method first");
        }
        ObjectNode body = ok();
        // The purchase only requires that a default method exists; nothing is charged to it, so a
        // purchase never fails on payment here, unlike a real purchase that charges the card and
        // can be declined.
        for (ObjectNode option : store.payments.creditOptions) {
            if (option.path("id").asLong() == optionId) {
                payments.creditCents += option.path("credit_amount_in_cents").asLong();
                body.put("message", "Ride credit added");
                return Backend.Reply.ok(body);
            }
        }
        for (ObjectNode option : store.payments.passOptions) {
            if (option.path("id").asLong() == optionId) {
                ObjectNode pass = Backend.JSON.createObjectNode();
                pass.put("id", store.payments.nextId.getAndIncrement());
                pass.put("title", option.path("option_body").asText());
                pass.put("expiration_ts", System.currentTimeMillis() / 1000 + option.path("days").asLong() * 86400);
                pass.put("auto_renew", request.body.path("auto_renew").asBoolean(true));
                payments.subscription = pass;
                body.put("message", "Pass bought");
                return Backend.Reply.ok(body);
            }
        }
        return Backend.Reply.error(400, "TException", "PaymentError", "No such purchase option");
    }

    /** Adds a promo code's credit, once per rider; an unknown code is refused. */
    static Backend.Reply applyPromoCode(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return authError();
        String code = request.body.path("promo_code").asText("").trim();
        Long credit = store.payments.promoCodes.get(code);
        RiderPayments payments = store.payments.of(rider.id);
        if (credit == null || !payments.usedPromoCodes.add(code)) {
            return Backend.Reply.error(400, "TException", "InvalidPromoCode", "This promo code is not valid");
        }
        payments.creditCents += credit;
        ObjectNode body = ok();
        body.put("message", "Promo code applied");
        return Backend.Reply.ok(body);
    }

    static Backend.Reply setAutoRefill(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return authError();
        RiderPayments payments = store.payments.of(rider.id);
        payments.autoRefill = request.body.path("do_auto_refill").asBoolean(false);
        ObjectNode body = ok();
        body.put("auto_refill", payments.autoRefill);
        return Backend.Reply.ok(body);
    }

    static Backend.Reply setAutoRenew(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return authError();
        ObjectNode pass = store.payments.of(rider.id).subscription;
        if (pass == null) return Backend.Reply.error(400, "TException", "TException", "No pass");
        pass.put("auto_renew", request.body.path("auto_renew").asBoolean(false));
        ObjectNode body = ok();
        body.put("auto_renew", pass.path("auto_renew").asBoolean());
        return Backend.Reply.ok(body);
    }

    /** The rider's pass named by cpo_id. */
    static Backend.Reply getSubscription(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) return authError();
        ObjectNode pass = store.payments.of(rider.id).subscription;
        if (pass == null || !pass.path("id").asText().equals(request.body.path("cpo_id").asText())) {
            return Backend.Reply.error(400, "TException", "TException", "No such pass");
        }
        ObjectNode body = ok();
        body.set("subscription", pass);
        return Backend.Reply.ok(body);
    }

    private static void makeDefault(RiderPayments payments, Card card) {
        for (Card other : payments.cards) other.isDefault = other == card;
    }

    private static Card find(RiderPayments payments, long id) {
        for (Card card : payments.cards) {
            if (card.id == id) return card;
        }
        return null;
    }

    private static String lastFour(String number) {
        return number == null || number.length() < 4 ? null : number.substring(number.length() - 4);
    }

    private static JsonNode readTree(String json) {
        try {
            return Backend.JSON.readTree(json);
        } catch (IOException e) {
            return Backend.JSON.createObjectNode();
        }
    }

    private static ObjectNode ok() {
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        return body;
    }

    private static Backend.Reply authError() {
        return Backend.Reply.error(401, "AuthError", "AuthError", "Unknown or expired credentials");
    }

    private static Backend.Reply notTheRiders() {
        return Backend.Reply.error(400, "TException", "CardDoesNotBelongToRiderError", "No such payment method");
    }
}
