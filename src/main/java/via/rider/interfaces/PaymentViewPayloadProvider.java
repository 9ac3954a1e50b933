/*
 * Exposes a PaymentViewPayload to callers through a single getter.
 */
package via.rider.interfaces;

import via.rider.statemachine.payload.PaymentViewPayload;

public interface PaymentViewPayloadProvider {
    PaymentViewPayload getPaymentViewPayload();
}
