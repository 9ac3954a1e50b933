// Stand-in for the Cardinal 3-D Secure SDK, which no registry serves and which Braintree's
// three-d-secure client is built on; see Cardinal.java.
package com.cardinalcommerce.cardinalmobilesdk.models;

import androidx.fragment.app.FragmentActivity;

import com.cardinalcommerce.cardinalmobilesdk.services.CardinalValidateReceiver;

/** Hands a challenge's outcome to the receiver of the activity that showed it. */
public class CardinalChallengeObserver {
    private final FragmentActivity activity;
    private final CardinalValidateReceiver receiver;

    public CardinalChallengeObserver(FragmentActivity activity, CardinalValidateReceiver receiver) {
        this.activity = activity;
        this.receiver = receiver;
    }

    public void deliver(ValidateResponse response) {
        receiver.onValidated(activity, response, null);
    }
}
