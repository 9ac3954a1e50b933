/*
 * Stores a map point as separate latitude and longitude doubles plus a bearing, and rebuilds a
 * Google Maps LatLng from them on request.
 */
package via.rider.model;

import com.google.android.gms.maps.model.LatLng;

public class LatLngBearing {

	private double latitude;
	private double longitude;
	private double bearing;

	/**
	 * Bearing is left at 0.0 here until setBearing is called.
	 */
	public LatLngBearing(LatLng latLng) {
		latitude = latLng.latitude;
		longitude = latLng.longitude;
	}
	
	public LatLngBearing(LatLng latLng, double bearing) {
		latitude = latLng.latitude;
		longitude = latLng.longitude;
		this.bearing = bearing;
	}

	public double getBearing() {
		return bearing;
	}
	
	/**
	 * Each call builds a new LatLng, so callers never share one instance with this object.
	 */
	public LatLng getLatLng() {
		return new LatLng(latitude, longitude);
	}

	public void setBearing(double bearing) {
		this.bearing = bearing;
	}
}
