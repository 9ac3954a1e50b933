// Stand-in for the Cardinal 3-D Secure SDK (com.cardinalcommerce.cardinalmobilesdk), which no
// registry serves and which Braintree's three-d-secure client is built on: only the members that
// Braintree calls. It shows no challenge screen: a session set up with init gets an id derived
// from the authentication JWT, and a challenge (cca_continue) ends at once with an ERROR response
// that says no challenge can be shown, which Braintree reports as a failed verification.
package com.cardinalcommerce.cardinalmobilesdk;

import android.content.Context;

import com.cardinalcommerce.cardinalmobilesdk.models.CardinalActionCode;
import com.cardinalcommerce.cardinalmobilesdk.models.CardinalChallengeObserver;
import com.cardinalcommerce.cardinalmobilesdk.models.CardinalConfigurationParameters;
import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse;
import com.cardinalcommerce.cardinalmobilesdk.services.CardinalInitService;

public class Cardinal {

    private static final Cardinal INSTANCE = new Cardinal();

    private CardinalConfigurationParameters parameters;

    public static Cardinal getInstance() {
        return INSTANCE;
    }

    public void configure(Context context, CardinalConfigurationParameters parameters) {
        this.parameters = parameters;
    }

    /** Sets up a session for the JWT: its id goes to onSetupCompleted, or onValidated with an error when not configured. */
    public void init(String jwt, CardinalInitService service) {
        if (parameters == null || jwt == null) {
            service.onValidated(new ValidateResponse(CardinalActionCode.ERROR, "Cardinal is not configured"), null);
        } else {
            service.onSetupCompleted("session-" + Integer.toHexString(jwt.hashCode()));
        }
    }

    public void cca_continue(String transactionId, String payload, CardinalChallengeObserver observer) {
        observer.deliver(new ValidateResponse(CardinalActionCode.ERROR, "No challenge screen for transaction " + transactionId));
    }

    public void cleanup() {
        parameters = null;
    }
}
