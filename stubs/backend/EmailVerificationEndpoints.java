// Stand-in for the rider app's backend: email verification. While the operator requires it
// (Backend.setEmailVerificationRequired), a new account (AuthEndpoints.createAccount) starts with its
// email unverified, is sent a verification mail and carries the email_verification_announcement
// that the map shows; each resend (ProfileEndpoints.resendEmailVerification) sends another. A mail
// holds a link to /email/verify with a code of its own; opening it (or the operator's verifyEmail)
// marks the rider's email verified, which the account's personal profile tells (is_email_verified).
// The mails are kept for the operator to read (Backend.verificationMails).
package backend;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class EmailVerificationEndpoints {

    private EmailVerificationEndpoints() {
    }

    /** Whether new accounts verify their email, the links mailed (by email, in order) and the rider each link's code verifies. */
    static final class Mails {
        volatile boolean required;
        final Map<String, List<String>> sent = new ConcurrentHashMap<>();
        final Map<String, Long> codes = new ConcurrentHashMap<>();
    }

    static void register(Backend backend) {
        backend.onPage("/email/verify", EmailVerificationEndpoints::verifyPage);
    }

    /** Mails the rider a new verification link, on the server the request reached. */
    static void send(Backend.Request request, BackendStore store, BackendStore.Rider rider) {
        String code = Backend.newUuid();
        store.emailVerification.codes.put(code, rider.id);
        store.emailVerification.sent.computeIfAbsent(rider.email, email -> new CopyOnWriteArrayList<>())
                .add("http://" + request.header("Host") + "/email/verify?code=" + code);
    }

    /** A new account, while verification is required: its email is unverified, mailed a link, and the reply carries the announcement. */
    static void onAccountCreated(Backend.Request request, BackendStore store, BackendStore.Rider rider, ObjectNode body) {
        if (!store.emailVerification.required) return;
        rider.emailVerified = false;
        send(request, store, rider);
        body.putObject("email_verification_announcement").put("title", "Verify your email")
                .put("body", "We sent a link to " + rider.email + ". Open it to verify your email.");
    }

    /** The mail's link: a code that was sent marks its rider's email verified; another is refused. */
    static void verifyPage(HttpExchange exchange, BackendStore store) throws IOException {
        String code = new Backend.Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                exchange.getRequestURI().getRawQuery(), Map.of(), null).queryParam("code");
        Long riderId = code == null ? null : store.emailVerification.codes.get(code);
        BackendStore.Rider rider = riderId == null ? null : store.riderById(riderId);
        if (rider == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            rider.emailVerified = true;
            AuthEndpoints.sendPage(exchange, "<html><body>Your email " + rider.email + " is verified.</body></html>");
        }
        exchange.close();
    }
}
