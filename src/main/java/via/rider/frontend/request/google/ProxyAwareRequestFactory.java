/*
 * Decides on each createRequest call whether a Google-bound request goes directly or through the
 * backend proxy, based on a local feature toggle. Subclasses hold the request inputs and implement
 * the two builder methods. This class gathers the city id, client details and, when needed, stored
 * credentials for the proxy path. Because the toggle is read on every call, two requests from one
 * factory can take different paths if the toggle changes between them.
 */
package via.rider.frontend.request.google;

import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.frontend.request.RiderBaseRequest;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;
import via.rider.infra.frontend.response.BaseResponse;
import via.rider.repository.repository.RepositoriesContainer;
import via.rider.features.authentication.jwt.domain.JwtSessionCheckerProvider;
import via.rider.features.city.CityManagerProvider;
import via.rider.features.splash.usecase.entry_points.FeatureTogglesEntryPoint;
import via.rider.util.ClientUtil;
import via.rider.RiderApplication;

public abstract class ProxyAwareRequestFactory<DirectRequest extends RiderBaseRequest, ProxyRequest extends ProxyBaseRequest, ResponseType extends BaseResponse> {
    public RiderBaseRequest createRequest(ResponseListener<ResponseType> responseListener, ErrorListener errorListener) {
        // The toggle is read on every call rather than cached.
        if (FeatureTogglesEntryPoint.get().getLocalFeatureToggleRepository().isGoogleProxyEnabled()) {
            final RiderApplication app = RiderApplication.getInstance();

            // credentials are only sent when there is no valid session
            final WhoAmI whosAsking = JwtSessionCheckerProvider.get().isSessionValid() ? null :
                    RepositoriesContainer.getInstance().getAccountRepository().getCredentials().orElse(null);

            // whosAsking is null whenever the JWT session is valid, and also when no stored
            // credentials exist. The city id is whatever the city manager holds at this moment.
            return getProxyRequest(whosAsking, CityManagerProvider.get().getCityId(),
                    new ClientUtil(app).getClientDetails(), responseListener, errorListener);
        }
        // Direct path: no caller, city or client details are gathered.
        return getDirectRequest(responseListener, errorListener);
    }

    protected abstract DirectRequest getDirectRequest(ResponseListener<ResponseType> responseListener,
                                                      ErrorListener errorListener);

    /**
     * The response listener given here expects ResponseType, so subclasses whose proxy returns
     * another type must map each response before passing it on.
     */
    protected abstract ProxyRequest getProxyRequest(WhoAmI whosAsking, Long cityId, ClientDetails clientDetails,
                                                    ResponseListener<ResponseType> responseListener,
                                                    ErrorListener errorListener);
}
