// Stand-in for Braintree's client API (its gateway, a payment service that can't be had here),
// served by the backend stand-in's server. The app's real Braintree SDK reaches it through the
// client token that init_payment_provider gives: the token's configUrl points here, and the
// configuration sends the card tokenization here too. A card is tokenized into a new nonce that the
// backend stand-in keeps with the card, as it keeps the payment page's tokens, so adding the method
// with the nonce stores the card on the rider.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class BraintreeGatewayEndpoints {

    private BraintreeGatewayEndpoints() {
    }

    private static final String GATEWAY = "/braintree";

    static void register(Backend backend) {
        backend.on("GET", GATEWAY + "/v1/configuration", BraintreeGatewayEndpoints::configuration);
        backend.on("POST", GATEWAY + "/v1/payment_methods/credit_cards", BraintreeGatewayEndpoints::tokenizeCard);
    }

    /** A client token in Braintree's form (base64 JSON) whose configuration is this gateway's. */
    static String clientToken(Backend.Request request) {
        ObjectNode token = Backend.JSON.createObjectNode();
        token.put("configUrl", "http://" + request.header("Host") + GATEWAY + "/v1/configuration");
        token.put("authorizationFingerprint", Backend.newUuid());
        return Base64.getEncoder().encodeToString(token.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The merchant's configuration: REST tokenization at this gateway. */
    static Backend.Reply configuration(Backend.Request request, BackendStore store) {
        ObjectNode body = Backend.JSON.createObjectNode();
        body.put("clientApiUrl", "http://" + request.header("Host") + GATEWAY);
        body.put("environment", "development");
        body.put("merchantId", "stand-in");
        return Backend.Reply.ok(body);
    }

    /** Tokenizes the card: a new nonce for a number of 12 to 19 digits, kept with the card, unless the operator declines it. */
    static Backend.Reply tokenizeCard(Backend.Request request, BackendStore store) {
        JsonNode card = request.body.path("creditCard");
        String number = card.path("number").asText("");
        boolean declined = number.equals(store.payments.declinedCardNumber);
        if (declined || !number.matches("\\d{12,19}")) {
            ObjectNode body = Backend.JSON.createObjectNode();
            body.putObject("error").put("message", declined ? "Your card was declined" : "Credit card number is invalid");
            return new Backend.Reply(422, body);
        }
        String nonce = "tokencc_" + Backend.newUuid();
        store.payments.cardTokens.put(nonce, number);
        ObjectNode body = Backend.JSON.createObjectNode();
        ObjectNode tokenized = body.putArray("creditCards").addObject();
        tokenized.put("nonce", nonce);
        tokenized.put("type", "CreditCard");
        tokenized.put("description", "ending in " + number.substring(number.length() - 2));
        ObjectNode details = tokenized.putObject("details");
        details.put("cardType", number.startsWith("4") ? "Visa" : "Unknown");
        details.put("lastTwo", number.substring(number.length() - 2));
        details.put("lastFour", number.substring(number.length() - 4));
        details.put("expirationMonth", card.path("expirationMonth").asText());
        details.put("expirationYear", card.path("expirationYear").asText());
        return Backend.Reply.ok(body);
    }
}
