package via.rider.frontend;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import via.rider.frontend.entity.payment.PaymentMethodType;
import via.rider.infra.InfraConsts;

/**
 * Constants of the rider app's requests to its backend.
 */
public final class RiderFrontendConsts {

    private RiderFrontendConsts() {
    }

    public static final int DEFAULT_TIMEOUT_IN_MILLIS = InfraConsts.DEFAULT_TIMEOUT_IN_MILLIS;

    /**
     * The payment methods this app can handle, as told to the backend.
     */
    public static final List<PaymentMethodType> SUPPORTED_PAYMENT_METHODS =
            Collections.unmodifiableList(Arrays.asList(PaymentMethodType.values()));
}
