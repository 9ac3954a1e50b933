package via.rider.infra.frontend.listeners;

/**
 * Told on the main thread when a request succeeds, with the body Retrofit mapped.
 */
public interface ResponseListener<T> {
    void onResponse(T response);
}
