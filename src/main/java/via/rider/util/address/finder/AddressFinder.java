/*
 * Entry point for reverse geocoding. Both constructors create a GoogleAddressFinder, and find
 * passes each request and its callbacks to it with the cache disabled.
 */
package via.rider.util.address.finder;

import android.content.Context;

import via.rider.RiderApplication;
import via.rider.util.address.finder.internal.BaseAddressFinder;
import via.rider.util.address.finder.internal.FinderCallback;
import via.rider.util.address.finder.internal.FinderErrorCallback;
import via.rider.util.address.finder.internal.google.GoogleAddressFinder;

public class AddressFinder {
	private final BaseAddressFinder internalFinder;

	public AddressFinder() {
		// The no-argument form uses the application instance as context and options built with
		// false.
		this(RiderApplication.getInstance(), new FinderOptions(false));
	}

	public AddressFinder(Context context, FinderOptions options) {
		this.internalFinder = new GoogleAddressFinder(context, options);
	}

	public void find(AddressRequest request, FinderCallback callback, FinderErrorCallback errorCallback) {
		// Passing false for allowReturnCache means a cached result is never returned from here.
		// Once connectivity passes, the finder clears its cache and sends a new request.
		internalFinder.find(request, callback, errorCallback, false);
	}
}
