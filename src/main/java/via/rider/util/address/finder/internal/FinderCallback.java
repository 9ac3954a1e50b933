package via.rider.util.address.finder.internal;

import via.rider.util.address.finder.AddressResult;

/**
 * Receives the answer of an address finder; the result may be null when the request type has no
 * default address.
 */
public interface FinderCallback {
    void onResult(AddressResult result);
}
