/*
 * Carries price-change details from JSON: the change amount, texts for the pricing change, extra
 * passengers and a popup, and two flags. Every field is final and boxed. The object cannot change
 * once built, and any missing key leaves its field null.
 */
package via.rider.frontend.entity.ride;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * This class implements the actual price info
 */
public class PriceInfo
{
	/**
	 * Integer amount with no unit given here, unlike the cents fields in PricingScheme.
	 */
	private final Integer priceChange;
	private final String textForPricingChange;
	private final String popupText;
	private final String textForExtraPassengers;
	/**
	 * Boolean objects rather than primitives, so each flag can be true, false or null when absent.
	 * Test with Boolean.TRUE.equals instead of unboxing.
	 */
	private final Boolean postSetPickup;
	private final Boolean postBookThisRide;

	@JsonCreator
	public PriceInfo(
		@JsonProperty("price_change") Integer priceChange,
		@JsonProperty(value = "pop_up_text") String popupText,
		@JsonProperty("post_set_pickup") Boolean postSetPickup,
		@JsonProperty("post_book_this_ride") Boolean postBookThisRide,
		@JsonProperty(value = "text_for_extra_passengers") String textForExtraPassengers,
		@JsonProperty(value = "text_for_pricing_change") String textForPricingChange)
	{
		this.priceChange = priceChange;
		this.popupText = popupText;
		this.postSetPickup = postSetPickup;
		this.postBookThisRide = postBookThisRide;
		this.textForExtraPassengers = textForExtraPassengers;
		this.textForPricingChange = textForPricingChange;
	}

	@JsonProperty("pop_up_text")
	public String getPopupText()
	{
		return popupText;
	}

	@JsonProperty("post_book_this_ride")
	public Boolean getPostBookThisRide()
	{
		return postBookThisRide;
	}

	@JsonProperty("post_set_pickup")
	public Boolean getPostSetPickup()
	{
		return postSetPickup;
	}

	@JsonProperty("price_change")
	public Integer getPriceChange()
	{
		return priceChange;
	}

	@JsonProperty("text_for_extra_passengers")
	public String getTextForExtraPassengers()
	{
		return textForExtraPassengers;
	}

	@JsonProperty("text_for_pricing_change")
	public String getTextForPricingChange()
	{
		return textForPricingChange;
	}
}
