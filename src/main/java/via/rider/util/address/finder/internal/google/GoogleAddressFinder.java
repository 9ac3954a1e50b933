/*
 * Reverse-geocodes a location through a Google geocode request and reports the address through
 * callbacks. find checks connectivity, then either returns the last successful result or clears it
 * and sends the request. The response goes to onGeocodeResponse, which drops stale responses and
 * caches and delivers an OK result. For any other status it delivers the type's default address
 * and an error. cachedResult is the state shared by these two paths.
 */
package via.rider.util.address.finder.internal.google;

import android.content.Context;

import via.rider.frontend.entity.google.Status;
import via.rider.frontend.request.google.GoogleReverseGeocodeRequest;
import via.rider.frontend.response.GoogleGeocodeResponse;
import via.rider.model.AddressEntity;
import via.rider.util.address.finder.AddressRequest;
import via.rider.util.address.finder.AddressResult;
import via.rider.util.address.finder.FinderOptions;
import via.rider.util.address.finder.internal.BaseAddressFinder;
import via.rider.util.address.finder.internal.FinderCallback;
import via.rider.util.address.finder.internal.FinderErrorCallback;

import warwick.uni.R;

public class GoogleAddressFinder extends BaseAddressFinder {
	/**
	 * Last result delivered for an OK status. It is cleared each time a new request is sent.
	 */
	private AddressResult cachedResult;
	private final String apiKey;

	public GoogleAddressFinder(Context context, FinderOptions options) {
		super(context, options);
		// Read once from resources and sent with every geocode request.
		this.apiKey = context.getString(R.string.string_google_maps_api_key);
	}

	private void onGeocodeResponse(AddressRequest request, FinderCallback callback, FinderErrorCallback errorCallback, GoogleGeocodeResponse response) {
		// A response older than one already kept for the same type is dropped, and neither
		// callback is called.
		if (!shouldIgnoreResult(request)) {
			Status status = response.getStatus();
			AddressEntity addressEntity = null;
			// A null status skips address extraction and logging, then takes the non-OK branch
			// below.
			if (status != null) {
				addressEntity = response.getAddressEntity(request.getLocale());

				if (addressEntity != null) {
					logger.debug("GoogleAddressFinder Result "+status.name()+": "+addressEntity.getDefaultAddress());
				} else {
					logger.debug("GoogleAddressFinder Result "+status.name()+": null");
				}
			}

			// Only an OK status caches and delivers a result. addressEntity may still be null here
			// when none matched the request locale.
			if (status == Status.OK) {
				callback.onResult(cachedResult = new AddressResult(addressEntity));
			} else {
				// A null type skips the default address, because deliverDefaultAddress switches on
				// the type.
				if (request.getType() != null) {
					deliverDefaultAddress(getContext(), request, callback);
				}

				if (errorCallback != null) {
					errorCallback.onError(GeocodeErrorFactory.fromStatus(status));
				}
			}
		}
	}

	@Override
	public void find(AddressRequest request, FinderCallback callback, FinderErrorCallback errorCallback, boolean allowReturnCache) {
		// When offline, the error callback has already been notified, so neither callback gets a
		// result from here.
		if (!checkConnectivity(request, errorCallback)){
			logger.warning("There's no internet connection"+ request.getTimestamp());
			return;
		}

		if (allowReturnCache && cachedResult != null) {
			callback.onResult(cachedResult);
			return;
		}
		// Cleared before sending, so a later cache-allowing call cannot return the old result
		// until a new OK response arrives.
		cachedResult = null;

		new GoogleReverseGeocodeRequest(
				getContext(),
				request.getLocation(),
				apiKey)
				.createRequest(geocodeResponse -> onGeocodeResponse(request, callback, errorCallback, geocodeResponse),
						error -> {
							// Transport errors go only to the error callback. The success callback
							// gets nothing, and the cache stays cleared.
							if (errorCallback != null) {
								errorCallback.onError(error.fillInStackTrace());
							}
						})
				.send();
	}
}
