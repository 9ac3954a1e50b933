/*
 * One whitelist entry read from JSON: a label, a coordinate and a details string, each written
 * back under the key it was read from.
 */
package via.rider.frontend.entity.ride;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.location.ViaLatLng;

public class ManualSelectionWhitelist
{
	private String mLabel;
	private ViaLatLng mLatlng;
	private String mDetails;

	@JsonCreator
	public ManualSelectionWhitelist(
		@JsonProperty("label") String label,
		@JsonProperty("latlng") ViaLatLng latlng,
		@JsonProperty("details") String details)
	{
		mLabel = label;
		mLatlng = latlng;
		mDetails = details;
	}

	@JsonProperty("details")
	public String getDetails()
	{
		return mDetails;
	}

	@JsonProperty("label")
	public String getLabel()
	{
		return mLabel;
	}

	@JsonProperty("latlng")
	public ViaLatLng getLatlng()
	{
		return mLatlng;
	}
}
