/*
 * Groups the service polygons, the service locations and the area display mode into one value
 * object, with equality and hashing over all three.
 */
package via.rider.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Objects;

import via.rider.controllers.googlemap.ServicePolygonController;
import via.rider.frontend.entity.location.ServiceLocation;

public class ServiceArea {

	/**
	 * polygons and shownArea are package-private and not final, so classes in this package can
	 * change them after construction, unlike locations.
	 */
	List<List<LatLng>> polygons;
	private final List<ServiceLocation> locations;
	ServicePolygonController.ShownArea shownArea;


	public ServiceArea(List<List<LatLng>> polygons, List<ServiceLocation> locations, ServicePolygonController.ShownArea shownArea) {
		this.polygons = polygons;
		this.locations = locations;
		this.shownArea = shownArea;
	}

	public List<List<LatLng>> getPolygons() {
		return polygons;
	}

	public List<ServiceLocation> getLocations() {
		return locations;
	}

	public ServicePolygonController.ShownArea getShownArea() {
		return shownArea;
	}

	/**
	 * Lists are compared element by element through Objects.equals, which also treats two null
	 * lists as equal; shownArea is compared by reference with ==.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		ServiceArea that = (ServiceArea) o;
		return Objects.equals(polygons, that.polygons) &&
				shownArea == that.shownArea &&
				Objects.equals(locations, that.locations);
	}

	/**
	 * Hashes the same three fields that equals compares, so equal areas get equal hash codes.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(polygons, shownArea, locations);
	}


}
