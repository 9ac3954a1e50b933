/*
 * Takes a snapshot when the object is built: the simple name of the calling class, the given
 * method name, whether an app context exists and reports a connection, and the current time in
 * milliseconds. The values never change afterwards, so they describe the moment of creation, not
 * of a later failure.
 */
package via.rider.infra.model;

import java.util.HashMap;
import java.util.Map;

import via.rider.infra.InfraConsts;
import via.rider.infra.ViaInfra;
import via.rider.infra.utils.ConnectivityUtils;

/**
 * Where in the code a request was sent from and whether the device was online then; sent with the
 * analytics events of the request and logged when it fails.
 */
public class RequestFailureInvestigation {

    private final String mOriginClass;
    private final String mOriginMethod;
    private final boolean mHasConnectivity;
    private final long mClientTs;

    public RequestFailureInvestigation(Class<?> originClass, String originMethod) {
        mOriginClass = originClass.getSimpleName();
        mOriginMethod = originMethod;
        // Without an app context the device counts as offline.
        mHasConnectivity = ViaInfra.getContext() != null && ConnectivityUtils.isConnected(ViaInfra.getContext());
        mClientTs = System.currentTimeMillis();
    }

    public String getOriginClass() {
        return mOriginClass;
    }

    public String getOriginMethod() {
        return mOriginMethod;
    }

    public boolean hasConnectivity() {
        return mHasConnectivity;
    }

    public Map<String, String> getAnalyticsParams() {
        // A new map is built on each call, holding, for example, a place in code of the form
        // Class.method, connectivity "true" and the timestamp as decimal digits.
        Map<String, String> params = new HashMap<>();
        params.put(InfraConsts.ANALYTICS_PARAM_PLACE_IN_CODE, mOriginClass + "." + mOriginMethod);
        params.put(InfraConsts.ANALYTICS_PARAM_CONNECTIVITY, String.valueOf(mHasConnectivity));
        params.put(InfraConsts.ANALYTICS_PARAM_CLIENT_TS, String.valueOf(mClientTs));
        return params;
    }

    @Override
    public String toString() {
        return "RequestFailureInvestigation{place_in_code=" + mOriginClass + "." + mOriginMethod
                + ", has_connectivity=" + mHasConnectivity + ", client_ts=" + mClientTs + "}";
    }
}
