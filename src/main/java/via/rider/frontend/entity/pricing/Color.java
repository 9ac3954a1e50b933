/*
 * A colour read from JSON as a hex string plus a separate alpha value, written back under the same
 * two keys.
 */
package via.rider.frontend.entity.pricing;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class Color
{
	private float mAlpha;
	private String mHex;

	@JsonCreator
	public Color(@JsonProperty("alpha") float alpha, @JsonProperty("hex") String hex)
	{
		mAlpha = alpha;
		mHex = hex;
	}

	@JsonProperty("alpha")
	public float getAlpha()
	{
		return mAlpha;
	}

	@JsonProperty("hex")
	public String getHex()
	{
		return mHex;
	}

}
