/*
 * Holds a heartbeat response alongside an alert dialog payload and a payment view payload, and
 * exposes the latter two through the dialog-holder and payment-provider interfaces. dispose clears
 * only those two, so the heartbeat response survives it.
 */
package via.rider.statemachine.payload;

import via.rider.frontend.response.HeartBeatResponse;
import via.rider.interfaces.PaymentViewPayloadProvider;
import via.smvvm.payload.AlertDialogPayload;
import via.smvvm.payload.AlertDialogPayloadHolder;
import via.statemachine.interfaces.IPayloadWithDisposableProperties;

public class LegacyPayload implements AlertDialogPayloadHolder,
        IPayloadWithDisposableProperties,
        PaymentViewPayloadProvider {
    /**
     * Not touched by dispose; it stays until setHeartBeatResponse replaces it.
     */
    private HeartBeatResponse mHeartBeatResponse;
    private AlertDialogPayload mAlertDialogPayload;
    private PaymentViewPayload mPaymentViewPayload;

    public LegacyPayload() {
    }

    /**
     * Clears only the dialog and payment payloads; unlike IdleStatePayload, there is no core
     * payload to check for null.
     */
    @Override
    public void dispose() {
        mAlertDialogPayload = null;
        mPaymentViewPayload = null;
    }

    @Override
    public AlertDialogPayload getAlertDialogPayload() {
        return mAlertDialogPayload;
    }

    public HeartBeatResponse getHeartBeatResponse() {
        return mHeartBeatResponse;
    }

    @Override
    public PaymentViewPayload getPaymentViewPayload() {
        return mPaymentViewPayload;
    }

    @Override
    public void setAlertDialogPayload(AlertDialogPayload alertDialogPayload) {
        mAlertDialogPayload = alertDialogPayload;
    }

    /**
     * Returns this for chaining, whereas the other setters return void.
     */
    public LegacyPayload setHeartBeatResponse(HeartBeatResponse heartBeatResponse) {
        mHeartBeatResponse = heartBeatResponse;
        return this;
    }

    public void setPaymentViewPayload(PaymentViewPayload paymentViewPayload) {
        mPaymentViewPayload = paymentViewPayload;
    }
}
