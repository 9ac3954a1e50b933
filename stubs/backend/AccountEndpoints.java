// Stand-in for the rider app's backend: the account endpoints (login, logout).
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(Backend backend) {
        backend.on("POST", "/account/rider/login", AccountEndpoints::login);
        backend.on("POST", "/account/rider/logout", AccountEndpoints::logout);
    }

    /**
     * Logs a rider (created by sign-up or by the operator) in with email and password and opens a
     * session (legacy token and JWT pair).
     */
    static Backend.Reply login(Backend.Request request, BackendStore store) {
        String email = request.body.path("email").asText(null);
        String password = request.body.path("password").asText(null);
        if (email == null || password == null) {
            return Backend.Reply.error(400, "TException", "ContactDataInvalid", "email and password are required");
        }
        BackendStore.Rider rider = store.ridersByEmail.get(email);
        if (rider == null || !rider.password.equals(password)) {
            return Backend.Reply.error(401, "AuthError", "IncorrectIdentificationDetailsError", "Wrong email or password");
        }
        ObjectNode body = Backend.JSON.createObjectNode();
        AuthEndpoints.openSession(body, rider, store);
        body.put("message", "Logged in as " + email);
        body.put("uuid", Backend.newUuid());
        return Backend.Reply.ok(body);
    }

    /**
     * Ends the session named by the request's whos_asking (or its bearer token). Credentials the
     * stand-in never issued, or of a session already ended, are an AuthError; a request without
     * credentials has no session to end.
     */
    static Backend.Reply logout(Backend.Request request, BackendStore store) {
        String token = null;
        Long riderId = null;
        JsonNode whosAsking = request.body.get("whos_asking");
        if (whosAsking != null && !whosAsking.isNull()) {
            token = whosAsking.path("token").asText(null);
            riderId = whosAsking.hasNonNull("id") ? whosAsking.get("id").asLong() : null;
        } else {
            String authorization = request.header("Authorization");
            if (authorization != null && authorization.startsWith("Bearer ")) {
                token = authorization.substring("Bearer ".length());
            }
        }
        if (token != null) {
            Long sessionRider = store.sessions.get(token);
            if (sessionRider == null || (riderId != null && !sessionRider.equals(riderId))) {
                return Backend.Reply.error(401, "AuthError", "AuthError", "Unknown or expired credentials");
            }
            store.sessions.remove(token);
        }
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        return Backend.Reply.ok(body);
    }

    /** WhoAmI in the app's JSON form; acct_type is written by index (RIDER is 0). */
    static ObjectNode whoAmI(long id, String token) {
        ObjectNode node = Backend.JSON.createObjectNode();
        node.put("acct_type", 0);
        node.put("id", id);
        node.put("token", token);
        return node;
    }
}
