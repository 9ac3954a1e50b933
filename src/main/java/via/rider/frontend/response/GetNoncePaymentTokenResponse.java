/*
 * Holds a client token string that the Jackson creator constructor reads from the "client_token"
 * key. The constructor hands "uuid" to the base response, and the getter returns the token exactly
 * as received.
 */
package via.rider.frontend.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.infra.frontend.response.BaseResponse;

public class GetNoncePaymentTokenResponse extends BaseResponse {
    private String mClientToken;

    @JsonCreator
    public GetNoncePaymentTokenResponse(@JsonProperty("uuid") String uuid,
                                        @JsonProperty("client_token") String clientToken) {
        super(uuid);
        mClientToken = clientToken;
    }

    @JsonProperty("client_token")
    public String getClientToken() {
        return mClientToken;
    }
}
