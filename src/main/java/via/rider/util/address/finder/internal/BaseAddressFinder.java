/*
 * Base for address finders. Subclasses implement find and call these helpers around a lookup:
 * checkConnectivity gates the request and reports an error when offline. When the options enable
 * it, shouldIgnoreResult drops a response that arrives after a newer one of the same address type.
 * deliverDefaultAddress gives the callback a fallback string for each type. The per-type stamps of
 * kept responses are shared state, read and written only through the synchronized accessors.
 */
package via.rider.util.address.finder.internal;

import android.content.Context;

import java.util.HashMap;

import via.rider.infra.logging.ViaLogger;
import via.rider.infra.utils.ConnectivityUtils;
import via.rider.model.AddressType;
import via.rider.util.MapUtils;
import via.rider.util.address.finder.AddressRequest;
import via.rider.util.address.finder.AddressResult;
import via.rider.util.address.finder.FinderOptions;

import warwick.uni.R;

public abstract class BaseAddressFinder {
	protected final static ViaLogger logger = ViaLogger.getLogger(BaseAddressFinder.class);
	private final FinderOptions policy;
	/**
	 * Last kept request stamp for each AddressType. A type missing from the map reads as 0, so its
	 * first response with a non-negative stamp is kept.
	 */
	private HashMap<AddressType, Long> lastRequestTimes = new HashMap<>();
	private final Context context;

	public BaseAddressFinder(Context context, FinderOptions policy) {
		// Stores the application context rather than the caller's, so the finder does not keep an
		// activity passed in alive.
		this.context = context.getApplicationContext();
		this.policy = policy;
	}

	public abstract void find(AddressRequest request, FinderCallback callback, FinderErrorCallback errorCallback, boolean allowReturnCache);

	/**
	 * Both accessors lock on this finder, so responses handled on different threads read and write
	 * the map one at a time.
	 */
	private synchronized long getLastRequestTime(AddressType type) {
		return MapUtils.getOrDefault(lastRequestTimes, type, 0L);
	}

	private synchronized void recordRequest(AddressRequest request) {
		lastRequestTimes.put(request.getType(), request.getTimestamp());
	}

	/**
	 * The request type must not be null, because a switch on a null enum throws
	 * NullPointerException. Types with no case here, such as any type other than the four listed,
	 * make the callback receive null.
	 */
	protected void deliverDefaultAddress(Context context, AddressRequest request, FinderCallback callback) {
		AddressType type = request.getType();
		AddressResult result;
		switch (type) {
			case PICKUP:
				result = new AddressResult(context.getString(R.string.pickup_default_address));
				break;
			case DROPOFF:
			case PRESCHEDULED_DROPOFF:
				result = new AddressResult(context.getString(R.string.dropoff_default_address));
				break;
			case FAVORITE:
				result = new AddressResult(context.getString(R.string.favorites_marker_location));
				break;
			default:
				result = null;
				break;
		}

		callback.onResult(result);
	}

	protected Context getContext() {
		return context;
	}

	/**
	 * The error callback may be null. In that case being offline is reported only through the
	 * false return, and the caller is expected to stop.
	 */
	protected boolean checkConnectivity(AddressRequest request, FinderErrorCallback errorCallback) {
		boolean connected = ConnectivityUtils.isConnected(context);
		if (!connected && errorCallback != null) {
			errorCallback.onError(new RuntimeException("Network is unavailable"));
		}
		return connected;
	}

	/**
	 * Applies only when stale dropping is enabled. The stamp of each kept response is recorded, so
	 * the newest one stays. For example, if the response for a request stamped 200 arrives before
	 * the one stamped 100, the later-arriving one is dropped. Equal stamps are kept.
	 */
	protected boolean shouldIgnoreResult(AddressRequest request) {
		if (policy.isDropStaleResults()) {
			long lastRequestTime = getLastRequestTime(request.getType());
			if (request.getTimestamp() < lastRequestTime) {
				logger.debug("shouldIgnoreResult: Dropping AddressFinder result that was requested at " + request.getTimestamp());
				return true;
			}
			// Recording happens only after the check, so a dropped response never lowers the
			// stored stamp.
			recordRequest(request);
		}
		logger.debug("shouldIgnoreResult: AddressFinder should use the newest result");
		return false;
	}


}
