/*
 * Fetches web-verification details. Three constructors build a WebVerificationReq through three
 * different body constructors: with an argument map, without it, and a locale-based form with no
 * style token or purchase details. All three take the error listener before the response listener,
 * then pass them to super as listener then errorListener. getCall is the same for every form.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import java.util.Map;

import retrofit2.Call;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.entity.purchase.PurchaseDetails;
import via.rider.frontend.request.body.WebVerificationReq;
import via.rider.frontend.response.WebVerificationResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public class WebVerificationRequest
        extends RiderBaseRequest<WebVerificationResponse, WebVerificationReq> {

    public WebVerificationRequest(
            final ClientDetails clientDetails,
            final String styleToken,
            final Long userId,
            final String supplierRideRequestId,
            final Map<String, String> args,
            final String source,
            final PurchaseDetails purchaseDetails,
            final ErrorListener errorListener,
            final ResponseListener<WebVerificationResponse> listener) {
        // The fullest form, carrying styleToken, the args map and purchaseDetails. The map is
        // handed to the body directly, not copied here.
        super(new WebVerificationReq(clientDetails, styleToken, userId,
                supplierRideRequestId, args, source, purchaseDetails), listener, errorListener);
    }

    public WebVerificationRequest(
            final ClientDetails clientDetails,
            final String styleToken,
            final Long userId,
            final String supplierRideRequestId,
            final String source,
            final PurchaseDetails purchaseDetails,
            final ErrorListener errorListener,
            final ResponseListener<WebVerificationResponse> listener) {
        // Same as the previous constructor minus the args map. Which of these two is chosen
        // decides only whether the body's map-taking constructor is used.
        super(new WebVerificationReq(clientDetails, styleToken, userId,
                supplierRideRequestId, source, purchaseDetails), listener, errorListener);
    }

    /**
     * The parameter order differs from the other two constructors: userId comes before
     * supplierRideRequestId and the locale, and source is the proposal UUID. Same-typed String
     * arguments can therefore be swapped without a compile error.
     */
    public WebVerificationRequest(
            final ClientDetails clientDetails,
            final Long userId,
            final String supplierRideRequestId,
            final String locale,
            final String source,
            final ErrorListener errorListener,
            final ResponseListener<WebVerificationResponse> listener) {
        // The locale form drops styleToken and purchaseDetails entirely. supplierRideRequestId,
        // locale and source are three adjacent Strings in matching order.
        super(new WebVerificationReq(clientDetails, userId,
                supplierRideRequestId, locale, source), listener, errorListener);
    }

    @NonNull
    @Override
    protected Call<WebVerificationResponse> getCall() {
        // Whichever constructor built the body, the same endpoint is called with it through the
        // main API.
        return getViaApi().getWebVerificationDetails(getRequestBody());
    }
}
