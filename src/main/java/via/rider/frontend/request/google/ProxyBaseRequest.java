/*
 * Base for Google-bound requests routed through the backend. It keeps the caller's credentials,
 * city id and client details alongside the body, listener and error listener handled by
 * RiderBaseRequest. Subclasses read these through the package-private getters; for example,
 * SnapToRoadProxyRequest puts them into its MapsProxyReq body.
 */
package via.rider.frontend.request.google;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.RiderBaseRequest;
import via.rider.frontend.request.body.BaseReq;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;
import via.rider.infra.frontend.response.BaseResponse;

/**
 * Base class for requests that are sent through the backend proxy service
 */
public abstract class ProxyBaseRequest<Response extends BaseResponse, Request extends BaseReq> extends RiderBaseRequest<Response, Request> {

    ProxyBaseRequest(Request requestBody,
                     WhoAmI whosAsking, Long cityId, ClientDetails clientDetails,
                     ResponseListener<Response> listener,
                     ErrorListener errorListener) {
        super(requestBody, listener, errorListener);
        // This may be null, because ProxyAwareRequestFactory passes null when the JWT session is
        // valid or no credentials are stored.
        this.mWhosAsking = whosAsking;
        this.mCityId = cityId;
        this.mClientDetails = clientDetails;
    }

    Long getCityId() {
        return mCityId;
    }

    ClientDetails getClientDetails() {
        return mClientDetails;
    }

    WhoAmI getWhosAsking() {
        return mWhosAsking;
    }

    private final WhoAmI mWhosAsking;
    private final Long mCityId;
    private final ClientDetails mClientDetails;
}
