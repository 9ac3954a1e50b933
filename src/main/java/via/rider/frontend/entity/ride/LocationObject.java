/*
 * Pairs a coordinate with the device time at which this object was created.
 */
package via.rider.frontend.entity.ride;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.location.ViaLatLng;

public class LocationObject
{
	private ViaLatLng mLocation;
	private Long mTimeStamp;

	@JsonCreator
	public LocationObject(@JsonProperty("latlng") ViaLatLng location)
	{
		mLocation = location;
		// The timestamp comes from the local clock at construction, in milliseconds, not from
		// JSON. A deserialised copy therefore carries the time it was read.
		mTimeStamp = System.currentTimeMillis();
	}

	@JsonProperty("latlng")
	public ViaLatLng getLatLng()
	{
		return mLocation;
	}

	@JsonProperty("timestamp")
	public long getTimeStamp()
	{
		return mTimeStamp;
	}
}
