// Stand-in for the rider app's backend: signing in and up (phone codes, sign-up checks and account
// creation, SSO through a stand-in identity provider page), the JWT session tokens and the
// password endpoints. Codes, tokens and passwords are made here per request and kept in State.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class AuthEndpoints {

    /** Lifetime of an issued ID token, in seconds. */
    static final long ID_TOKEN_SECONDS = 3600;

    /** What these endpoints keep, and what the operator set. */
    static final class State {
        final SecureRandom random = new SecureRandom();
        /** The last code sent to each phone (digits only). */
        final Map<String, String> otpCodes = new ConcurrentHashMap<>();
        /** Refresh token to rider id. */
        final Map<String, Long> refreshTokens = new ConcurrentHashMap<>();
        /** The ID tokens issued (each also a session while it is not expired). */
        final Set<String> idTokens = ConcurrentHashMap.newKeySet();
        /** Identity provider codes not yet redeemed, to the email that signed in. */
        final Map<String, String> ssoCodes = new ConcurrentHashMap<>();
        /** SSO integrations by name: the URL the identity provider sends the rider back to. */
        final Map<String, String> ssoRedirects = new ConcurrentHashMap<>();
        /** The last password mailed to each email by a forgot-password request. */
        final Map<String, String> mailedPasswords = new ConcurrentHashMap<>();
        volatile String signUpType = "email_password";
        /** The operator's setting: whether the rider configuration disables login by email and password. */
        volatile boolean viaLoginDisabled;
        /** The sign-up's billing type (NONE: no payment step; OPTIONAL: the payment step may be skipped). */
        volatile String billingType = "NONE";
        /** The stage of the web verification that the sign-up check asks for (null: none). */
        volatile String webVerificationStage;
        /** How many times the web verification page was passed. */
        final AtomicInteger webVerificationsPassed = new AtomicInteger();

        String newCode() {
            return String.format("%06d", random.nextInt(1_000_000));
        }
    }

    private AuthEndpoints() {
    }

    static void register(Backend backend) {
        backend.on("POST", "/account/rider/phone/verification/start", AuthEndpoints::startPhoneVerification);
        backend.on("POST", "/account/rider/phone/verification/check", AuthEndpoints::checkPhoneVerification);
        backend.on("POST", "/account/rider/check_availability", AuthEndpoints::checkAvailability);
        backend.on("POST", "/account/rider/credit_card/commuter_benefits", AuthEndpoints::commuterBenefits);
        backend.on("POST", "/account/rider/create", AuthEndpoints::createAccount);
        backend.on("POST", "/account/rider/sso_login_url/get", AuthEndpoints::ssoLoginUrl);
        backend.on("POST", "/account/rider/external_login/validate", AuthEndpoints::validateExternalLogin);
        backend.on("POST", "/account/rider/token/refresh", AuthEndpoints::refreshTokens);
        backend.on("POST", "/account/rider/token/exchange", AuthEndpoints::exchangeToken);
        backend.on("POST", "/account/rider/unauthorized", AuthEndpoints::riderUnauthorized);
        backend.on("POST", "/account/rider/password/change", AuthEndpoints::changePassword);
        backend.on("POST", "/account/rider/password/forgot", AuthEndpoints::forgotPassword);
        backend.onPage("/sso/", AuthEndpoints::identityProvider);
        backend.onPage("/verification/", AuthEndpoints::verificationPage);
    }

    /** The phone's digits, the key under which codes and riders' phones are compared. */
    static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("[^0-9]", "");
    }

    /** The phone as a rider keeps it: its digits, or null for none. */
    static String storedPhone(String phone) {
        String digits = digits(phone);
        return digits.isEmpty() ? null : digits;
    }

    /**
     * Opens a session for the rider: a legacy token (my_identity) and a JWT pair (rider_tokens),
     * written into the reply body.
     */
    static void openSession(ObjectNode body, BackendStore.Rider rider, BackendStore store) {
        String token = Backend.newUuid();
        store.sessions.put(token, rider.id);
        body.set("my_identity", AccountEndpoints.whoAmI(rider.id, token));
        body.set("rider_tokens", newTokens(rider.id, store));
    }

    /** A new ID token (an unsigned JWT with the rider, its id and lifetime) and refresh token. */
    static ObjectNode newTokens(long riderId, BackendStore store) {
        long now = System.currentTimeMillis() / 1000;
        ObjectNode claims = Backend.JSON.createObjectNode();
        claims.put("rider_id", String.valueOf(riderId));
        claims.put("sub", String.valueOf(riderId));
        claims.put("jti", Backend.newUuid());
        claims.put("iat", now);
        claims.put("exp", now + ID_TOKEN_SECONDS);
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        String idToken = base64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".";
        String refreshToken = Backend.newUuid();
        store.auth.idTokens.add(idToken);
        store.sessions.put(idToken, riderId);
        store.auth.refreshTokens.put(refreshToken, riderId);
        ObjectNode tokens = Backend.JSON.createObjectNode();
        tokens.put("id_token", idToken);
        tokens.put("refresh_token", refreshToken);
        return tokens;
    }

    private static ObjectNode reply() {
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        return body;
    }

    /** Sends a new code to the phone (kept for the operator to read, as the SMS would bring it). */
    static Backend.Reply startPhoneVerification(Backend.Request request, BackendStore store) {
        String phone = digits(request.body.path("phone").asText(null));
        if (phone.isEmpty()) {
            return Backend.Reply.error(400, "ContactDataInvalid", "ContactDataInvalid", "A phone number is required");
        }
        store.auth.otpCodes.put(phone, store.auth.newCode());
        return Backend.Reply.ok(reply());
    }

    /**
     * Checks the code last sent to the phone; it is used up when right. A known rider's phone
     * opens a session; a new number is only verified (the rider goes on to sign up).
     */
    static Backend.Reply checkPhoneVerification(Backend.Request request, BackendStore store) {
        String phone = digits(request.body.path("phone").asText(null));
        String code = request.body.path("verification_code").asText("");
        if (!code.equals(store.auth.otpCodes.get(phone))) {
            return Backend.Reply.error(400, "PhoneVerificationUserError", "PhoneVerificationUserError", "The code you entered is not correct");
        }
        store.auth.otpCodes.remove(phone);
        ObjectNode body = reply();
        BackendStore.Rider rider = store.riderByPhone(phone);
        if (rider != null) {
            openSession(body, rider, store);
        }
        body.put("message", "Your phone number is verified");
        return Backend.Reply.ok(body);
    }

    /**
     * A new account's details are accepted unless the email belongs to a rider already; the
     * operator's web verification stage, if set, is to be passed first.
     */
    static Backend.Reply checkAvailability(Backend.Request request, BackendStore store) {
        String email = request.body.path("contact").path("email").asText("");
        if (store.ridersByEmail.containsKey(email)) {
            return Backend.Reply.error(400, "AccountExistsError", "AccountExistsError", "An account with " + email + " already exists");
        }
        ObjectNode body = reply();
        body.put("billing_type", store.auth.billingType);
        if (store.auth.webVerificationStage != null) {
            body.putObject("web_view_state").put("env", "signup").put("stage", store.auth.webVerificationStage);
        }
        body.put("should_verify_phone", !request.body.path("contact").path("phone").asText("").isEmpty());
        return Backend.Reply.ok(body);
    }

    /** No card ranges carry commuter benefits here. */
    static Backend.Reply commuterBenefits(Backend.Request request, BackendStore store) {
        ObjectNode body = reply();
        body.set("commuter_benefits_bins", Backend.JSON.createArrayNode());
        return Backend.Reply.ok(body);
    }

    /**
     * Creates the rider of rider_info (with its name, its card if it sent one, and its consents: consent type
     * to granted, stored as the profile update stores them) and opens its session, with a welcome message
     * (and the email verification, when the operator requires it).
     */
    static Backend.Reply createAccount(Backend.Request request, BackendStore store) {
        JsonNode info = request.body.path("rider_info");
        String email = info.path("contact").path("email").asText("");
        String password = info.path("password").asText("");
        if (email.isEmpty() || password.isEmpty()) {
            return Backend.Reply.error(400, "ContactDataInvalid", "ContactDataInvalid", "email and password are required");
        }
        if (store.ridersByEmail.containsKey(email)) {
            return Backend.Reply.error(400, "AccountExistsError", "AccountExistsError", "An account with " + email + " already exists");
        }
        // A payment method from the payment page comes as the page's card token.
        String cardToken = info.path("payment_method").path("nonce").asText(null);
        String cardNumber = cardToken == null ? null : store.payments.cardTokens.remove(cardToken);
        if (cardToken != null && cardNumber == null) {
            return Backend.Reply.error(400, "TException", "CreditCardInvalid", "Unknown card token");
        }
        BackendStore.Rider rider = store.addRider(email, password);
        rider.phone = storedPhone(info.path("contact").path("phone").asText(null));
        rider.firstName = info.path("name").path("first_name").asText(rider.firstName);
        rider.lastName = info.path("name").path("last_name").asText(rider.lastName);
        if (cardNumber != null) store.payments.addCard(rider.id, store.payments.provider, cardNumber);
        info.path("consent").fields().forEachRemaining(consent ->
                rider.consents.put(consent.getKey().toLowerCase(Locale.ROOT), consent.getValue().asBoolean() ? "GRANTED" : "DENIED"));
        ObjectNode body = reply();
        openSession(body, rider, store);
        body.put("message", "Welcome, " + info.path("name").path("first_name").asText(email) + "!");
        EmailVerificationEndpoints.onAccountCreated(request, store, rider, body);
        return Backend.Reply.ok(body);
    }

    /** The identity provider's sign-in page for the integration, sending the rider back to its redirect URL. */
    static Backend.Reply ssoLoginUrl(Backend.Request request, BackendStore store) {
        String integration = request.body.path("integration_name").asText("");
        String redirect = store.auth.ssoRedirects.get(integration);
        if (redirect == null) {
            return Backend.Reply.error(400, "TException", "TException", "No SSO integration " + integration);
        }
        ObjectNode body = reply();
        body.put("sso_saml_login_url", "http://" + request.header("Host") + "/sso/login?redirect_uri=" + URLEncoder.encode(redirect, StandardCharsets.UTF_8));
        return Backend.Reply.ok(body);
    }

    /**
     * Redeems the identity provider's code: a rider with that email gets a session, anyone else
     * the details to sign up with.
     */
    static Backend.Reply validateExternalLogin(Backend.Request request, BackendStore store) {
        String email = store.auth.ssoCodes.remove(request.body.path("integration_id_token").asText(""));
        if (email == null) {
            return Backend.Reply.error(401, "AuthError", "AuthError", "The sign-in has expired, please try again");
        }
        ObjectNode body = reply();
        BackendStore.Rider rider = store.ridersByEmail.get(email);
        if (rider != null) {
            ObjectNode session = Backend.JSON.createObjectNode();
            openSession(session, rider, store);
            ObjectNode existing = body.putObject("existing_rider");
            existing.set("whos_asking", session.get("my_identity"));
            existing.set("rider_tokens", session.get("rider_tokens"));
        } else {
            ObjectNode account = body.putObject("new_rider_account");
            account.put("email", email);
            account.putObject("external_login_details").put("account_service_name", request.body.path("integration_name").asText(""));
            account.put("override_block_signup", false);
        }
        return Backend.Reply.ok(body);
    }

    /** A new JWT pair for a refresh token issued and not used yet. */
    static Backend.Reply refreshTokens(Backend.Request request, BackendStore store) {
        Long riderId = store.auth.refreshTokens.remove(request.body.path("refresh_token").asText(""));
        if (riderId == null) {
            return Backend.Reply.error(401, "AuthError", "AuthError", "Your session has ended, please log in again");
        }
        ObjectNode body = reply();
        body.set("rider_tokens", newTokens(riderId, store));
        return Backend.Reply.ok(body);
    }

    /** A JWT pair for a live legacy session (whos_asking). */
    static Backend.Reply exchangeToken(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) {
            return Backend.Reply.error(401, "AuthError", "AuthError", "Unknown or expired credentials");
        }
        ObjectNode body = reply();
        body.set("rider_tokens", newTokens(rider.id, store));
        return Backend.Reply.ok(body);
    }

    /** The app logged the rider out after its session could not be renewed: nothing to answer. */
    static Backend.Reply riderUnauthorized(Backend.Request request, BackendStore store) {
        return Backend.Reply.ok(reply());
    }

    /** Changes the session's rider's password when the current one is right; the old session ends. */
    static Backend.Reply changePassword(Backend.Request request, BackendStore store) {
        BackendStore.Rider rider = SplashEndpoints.riderOf(request, store);
        if (rider == null) {
            return Backend.Reply.error(401, "AuthError", "AuthError", "Unknown or expired credentials");
        }
        if (!rider.password.equals(request.body.path("current_password").asText(""))) {
            return Backend.Reply.error(401, "AuthError", "IncorrectIdentificationDetailsError", "The current password is not correct");
        }
        String newPassword = request.body.path("new_password").asText("");
        if (newPassword.isEmpty()) {
            return Backend.Reply.error(400, "ContactDataInvalid", "ContactDataInvalid", "The new password is empty");
        }
        rider.password = newPassword;
        store.sessions.values().removeIf(id -> id == rider.id);
        ObjectNode session = Backend.JSON.createObjectNode();
        openSession(session, rider, store);
        ObjectNode body = reply();
        body.put("message", "Your password has been changed");
        body.set("new_identity", session.get("my_identity"));
        body.set("rider_tokens", session.get("rider_tokens"));
        return Backend.Reply.ok(body);
    }

    /** Mails the rider of the email a new password (kept for the operator to read). */
    static Backend.Reply forgotPassword(Backend.Request request, BackendStore store) {
        String email = request.body.path("email").asText("");
        BackendStore.Rider rider = store.ridersByEmail.get(email);
        if (rider == null) {
            return Backend.Reply.error(400, "ContactDataInvalid", "ContactDataInvalid", "There is no account with " + email);
        }
        rider.password = "P" + store.auth.newCode();
        store.auth.mailedPasswords.put(email, rider.password);
        ObjectNode body = reply();
        body.put("message", "We sent a new password to " + email);
        return Backend.Reply.ok(body);
    }

    /**
     * The identity provider: /sso/login shows a sign-in form; /sso/authorize signs the email in
     * and sends the browser back to the redirect URL with a one-time code.
     */
    static void identityProvider(HttpExchange exchange, BackendStore store) throws IOException {
        Backend.Request request = new Backend.Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                exchange.getRequestURI().getRawQuery(), Map.of(), null);
        String redirect = request.queryParam("redirect_uri");
        String email = request.queryParam("email");
        if (redirect == null || !store.auth.ssoRedirects.containsValue(redirect)) {
            exchange.sendResponseHeaders(400, -1);
        } else if (request.path.equals("/sso/authorize") && email != null && !email.isEmpty()) {
            String code = Backend.newUuid();
            store.auth.ssoCodes.put(code, email);
            exchange.getResponseHeaders().set("Location", redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code);
            exchange.sendResponseHeaders(302, -1);
        } else {
            sendPage(exchange, "<html><body><form action=\"/sso/authorize\" method=\"get\">"
                    + "<input type=\"hidden\" name=\"redirect_uri\" value=\"" + redirect.replace("\"", "&quot;") + "\">"
                    + "<input type=\"email\" name=\"email\"><button type=\"submit\">Sign in</button></form></body></html>");
        }
        exchange.close();
    }

    /** The web verification page of the sign-up's stage (webview/details), and where it sends the browser once passed. */
    static Backend.Reply webVerificationDetails(Backend.Request request, BackendStore store) {
        String host = "http://" + request.header("Host");
        ObjectNode body = reply();
        body.put("url", host + "/verification/page?stage=" + URLEncoder.encode(store.auth.webVerificationStage, StandardCharsets.UTF_8));
        body.put("success_redirect_url", host + "/verification/done");
        body.put("title", "Verification");
        body.putArray("javascript_allowed_domains");
        return Backend.Reply.ok(body);
    }

    /**
     * The web verification: /verification/page shows a form; its POST to /verification/pass counts
     * the verification as passed and sends the browser on to /verification/done, a plain page.
     */
    static void verificationPage(HttpExchange exchange, BackendStore store) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/verification/pass") && "POST".equals(exchange.getRequestMethod())) {
            store.auth.webVerificationsPassed.incrementAndGet();
            exchange.getResponseHeaders().set("Location", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/verification/done");
            exchange.sendResponseHeaders(302, -1);
        } else {
            sendPage(exchange, path.equals("/verification/done") ? "<html><body>Verified</body></html>"
                    : "<html><body><form action=\"/verification/pass\" method=\"post\"><button type=\"submit\">Verify</button></form></body></html>");
        }
        exchange.close();
    }

    /** Answers with the HTML page. */
    static void sendPage(HttpExchange exchange, String html) throws IOException {
        byte[] page = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, page.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(page);
        }
    }
}
