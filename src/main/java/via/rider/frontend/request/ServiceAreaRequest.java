/*
 * Abstract base for service area requests. It fixes the endpoint by mapping the body to
 * getServiceArea in getCall, while subclasses such as DefaultServiceAreaRequest build the
 * ServiceAreaReq and may set their own retry policy.
 */
package via.rider.frontend.request;

import androidx.annotation.NonNull;

import retrofit2.Call;
import via.rider.frontend.request.body.ServiceAreaReq;
import via.rider.frontend.response.ServiceAreaResponse;
import via.rider.infra.frontend.listeners.ErrorListener;
import via.rider.infra.frontend.listeners.ResponseListener;

public abstract class ServiceAreaRequest extends RiderBaseRequest<ServiceAreaResponse, ServiceAreaReq> {
    public ServiceAreaRequest(ServiceAreaReq serviceAreaReq, ResponseListener<ServiceAreaResponse> responseListener, ErrorListener errorListener) {
        super(serviceAreaReq, responseListener, errorListener);
    }

    @NonNull
    @Override
    protected Call<ServiceAreaResponse> getCall() {
        return getViaApi().getServiceArea(getRequestBody());
    }
}
