/*
 * Gives rider requests shared access to the app's API interfaces, each fetched from the APIManager
 * singleton by interface class on every call. It also hooks the send step, so that account lookups
 * carrying failure-investigation data are reported to analytics before they go out. Subclasses
 * build their body, pass it with the listeners to this constructor, and return a Retrofit Call
 * from getCall.
 */
package via.rider.frontend.request;

import java.util.HashMap;

import retrofit2.Call;
import via.analytics.events.EventType;
import via.rider.analytics.legacy.LegacyAnalyticsEvent;
import via.rider.features.user_engagement.analytics.di.AnalyticsEntryPoint;
import via.rider.frontend.GoogleApi;
import via.rider.frontend.ViaAlgoApi;
import via.rider.frontend.ViaApi;
import via.rider.frontend.ViaGeocodeApi;
import via.rider.frontend.ViaSecureApi;
import via.rider.infra.frontend.APIManager;
import via.rider.infra.frontend.BaseRequest;
import via.rider.infra.frontend.IBaseReq;
import via.rider.infra.frontend.IBaseResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;
import via.rider.infra.logging.ViaLogger;

/**
 * Base class for Rider requests
 */
public abstract class RiderBaseRequest<Response extends IBaseResponse, Request extends IBaseReq> extends BaseRequest<Response, Request> {

    private static final ViaLogger LOGGER = ViaLogger.getLogger(RiderBaseRequest.class);

    public RiderBaseRequest(Request req, ResponseListener<Response> listener, ErrorListener errorListener) {
        super(req, listener, errorListener);
    }

    protected GoogleApi getGoogleApi(){ return APIManager.getInstance().getApi(GoogleApi.class); }

    protected ViaAlgoApi getViaAlgoApi() {
        return APIManager.getInstance().getApi(ViaAlgoApi.class);
    }

    protected ViaApi getViaApi() {
        return APIManager.getInstance().getApi(ViaApi.class);
    }

    protected ViaGeocodeApi getViaGeocodeApi() {
        return APIManager.getInstance().getApi(ViaGeocodeApi.class);
    }

    protected ViaSecureApi getViaSecureApi() {
        return APIManager.getInstance().getApi(ViaSecureApi.class);
    }

    @Override
    protected void send(Call<Response> call) {
        // Only GetAccountRequest instances with a non-null inherited mFailureInvestigation are
        // reported; every other request goes straight to super.send.
        if (this instanceof GetAccountRequest && mFailureInvestigation != null) {
            LOGGER.debug("NetworkRequest: reporting getAccount request to Analytics. place_in_code=" +
                    mFailureInvestigation.getOriginClass() + "." +
                    mFailureInvestigation.getOriginMethod() + " has_connectivity=" +
                    mFailureInvestigation.hasConnectivity());

            // The get_account_sent event carries a new map filled with the investigation's
            // analytics params, and tracking runs before super.send, so the event is recorded even
            // if sending then throws.
            AnalyticsEntryPoint.get().getAnalyticsTracker().track(new LegacyAnalyticsEvent("get_account_sent", EventType.Other, new HashMap<String, String>() {{
                putAll(mFailureInvestigation.getAnalyticsParams());
            }}));
        }
        super.send(call);
    }
}
