package via.rider.util.address.finder.internal;

/**
 * Receives the failure of an address lookup.
 */
public interface FinderErrorCallback {
    void onError(Throwable throwable);
}
