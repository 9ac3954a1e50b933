/*
 * One pricing zone read from JSON: a title, an inner and outer radius, an extra price and a total
 * price, and colours for the zone, its title and its drop-off. The numeric fields are primitive
 * long, so by default an absent key gives 0 rather than null. The title and Color fields stay null
 * when their keys are absent.
 */
package via.rider.frontend.entity.pricing;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class Zone
{
	private long mTotalPrice;
	/**
	 * The two radii are stored as given; nothing checks that the inner radius is smaller than the
	 * outer one.
	 */
	private long mInnerRadius;
	private String mTitle;
	/**
	 * Extra price and total price are separate values from JSON; total is not computed from extra
	 * here.
	 */
	private long mExtraPrice;
	private long mOuterRadius;
	private Color mColor;
	private Color mTitleColor;
	private Color mDropoffColor;

	@JsonCreator
	public Zone(@JsonProperty("total_price") long totalPrice,
	            @JsonProperty("inner_radius") long innerRadius,
	            @JsonProperty("title") String title,
	            @JsonProperty("extra_price") long extraPrice,
	            @JsonProperty("outer_radius") long outerRadius,
	            @JsonProperty("color") Color color,
	            @JsonProperty("title_color") Color titleColor,
	            @JsonProperty("dropoff_color") Color dropoffColor)
	{
		mTotalPrice = totalPrice;
		mInnerRadius = innerRadius;
		mTitle = title;
		mExtraPrice = extraPrice;
		mOuterRadius = outerRadius;
		mColor = color;
		mTitleColor = titleColor;
		mDropoffColor = dropoffColor;
	}

	@JsonProperty("color")
	public Color getColor()
	{
		return mColor;
	}

	@JsonProperty("dropoff_color")
	public Color getDropoffColor()
	{
		return mDropoffColor;
	}

	@JsonProperty("extra_price")
	public long getExtraPrice()
	{
		return mExtraPrice;
	}

	@JsonProperty("inner_radius")
	public long getInnerRadius()
	{
		return mInnerRadius;
	}

	@JsonProperty("outer_radius")
	public long getOuterRadius()
	{
		return mOuterRadius;
	}

	@JsonProperty("title")
	public String getTitle()
	{
		return mTitle;
	}

	@JsonProperty("title_color")
	public Color getTitleColor()
	{
		return mTitleColor;
	}

	@JsonProperty("total_price")
	public long getTotalPrice()
	{
		return mTotalPrice;
	}

}
