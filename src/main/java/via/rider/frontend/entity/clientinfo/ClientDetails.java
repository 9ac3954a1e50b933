/*
 * Jackson-mapped pair that holds a client's description (ClientSpec) together with its current
 * state (ClientState) under the JSON keys "client_spec" and "client_state", both fixed at
 * construction and exposed only through getters.
 */
package via.rider.frontend.entity.clientinfo;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ClientDetails {
    private final ClientSpec clientSpec;
    private final ClientState clientState;

    /**
     * With Jackson's default settings a key missing from the input reaches this constructor as
     * null, and nothing here checks for it.
     */
    @JsonCreator
    public ClientDetails(@JsonProperty("client_spec") ClientSpec clientSpec, @JsonProperty("client_state") ClientState clientState) {
        this.clientSpec = clientSpec;
        this.clientState = clientState;
    }

    @JsonProperty("client_spec")
    public ClientSpec getClientSpec() {
        return clientSpec;
    }

    @JsonProperty("client_state")
    public ClientState getClientState() {
        return clientState;
    }
}
