package via.rider.repository;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import via.rider.infra.frontend.BaseRequest;

/**
 * Requests of the proposal flow that are in flight, keyed by request class, so a screen can tell
 * whether one is still pending and a newer one replaces it. Entries are removed when the answer
 * (or the error) arrives.
 */
public class ProposalsRepository {

    public static final Map<Class<?>, BaseRequest<?, ?>> sSentRequests = new ConcurrentHashMap<>();

    public ProposalsRepository(Context context) {
    }

    public boolean isRequestPending(Class<?> requestClass) {
        return sSentRequests.containsKey(requestClass);
    }

    public void clear() {
        sSentRequests.clear();
    }
}
