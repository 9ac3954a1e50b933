// Stand-in for the rider app's backend: the push-token endpoint, where the app registers the
// device's Firebase Cloud Messaging token.
package backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

final class PushEndpoints {

    private PushEndpoints() {
    }

    static void register(Backend backend) {
        backend.on("POST", "/bfm/v1/push-token", PushEndpoints::registerToken);
    }

    /** Registers the request's device token (deviceToken, of deviceTokenType, for userType). */
    static Backend.Reply registerToken(Backend.Request request, BackendStore store) {
        String token = request.body.path("deviceToken").asText("");
        if (token.isEmpty() || request.body.path("deviceTokenType").asText("").isEmpty()
                || request.body.path("userType").asText("").isEmpty()) {
            return Backend.Reply.error(400, "TException", "TException", "userType, deviceToken and deviceTokenType are required");
        }
        store.pushTokens.add(token);
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("uuid", Backend.newUuid());
        return Backend.Reply.ok(body);
    }
}
