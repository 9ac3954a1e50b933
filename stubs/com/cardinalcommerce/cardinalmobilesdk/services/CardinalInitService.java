// Stand-in for the Cardinal 3-D Secure SDK (not served by any registry): the callback type that
// Braintree's three-d-secure (CardinalClient) implements, so its classes load and a Braintree
// payment client can be created. No 3-D Secure challenge runs here.
package com.cardinalcommerce.cardinalmobilesdk.services;

import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse;

public interface CardinalInitService {
    void onSetupCompleted(String consumerSessionId);

    void onValidated(ValidateResponse validateResponse, String serverJwt);
}
