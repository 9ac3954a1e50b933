/*
 * Wraps a pre-scheduled ride request together with its ride id; equality and hashing use the id
 * alone.
 */
package via.rider.frontend.entity.ride;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Arrays;

public class PrescheduledRide implements Serializable
{
	private final Long rideId;
	private final RideRequest rideRequest;

	/**
	 * The id arrives as a primitive long and is boxed into the field. rideId is never null when
	 * built here, which equals relies on.
	 */
	public PrescheduledRide(@JsonProperty("id") long rideId, @JsonProperty("prescheduled_ride_details") RideRequest rideRequest)
	{
		this.rideId = rideId;
		this.rideRequest = rideRequest;
	}

	@JsonIgnore
	@Override
	public boolean equals(Object obj)
	{
		if(obj == this)
		{
			return true;
		}

		if(!(obj instanceof PrescheduledRide))
		{
			return false;
		}

		PrescheduledRide compareRide = (PrescheduledRide) obj;

		return this.rideId.equals(compareRide.getRideId());
	}

	@JsonProperty(value = "id")
	public Long getRideId()
	{
		return rideId;
	}

	@JsonProperty(value = "prescheduled_ride_details")
	public RideRequest getRideRequest()
	{
		return rideRequest;
	}

	@JsonIgnore
	@Override
	public int hashCode()
	{
		// Hashes a one-element array holding the id, matching equals. Two rides with the same id
		// but different requests compare equal, so a HashSet keeps only the first.
		return Arrays.hashCode(new Object[]{rideId});
	}
}
