/*
 * Holds the header, message and show method of a pricing popup. The constructor and the getters
 * use the same snake_case keys, so the object reads and writes the same JSON shape.
 */
package via.rider.frontend.entity.pricing;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * {@link PricingPopup} top level data object for popup with pricing infomation
 */
public class PricingPopup
{
	private String mPopupHeader;
	/**
	 * Kept as a raw string; its allowed values are neither checked nor mapped here.
	 */
	private String mShowMethod;
	private String mPopupMessage;

	@JsonCreator
	public PricingPopup(@JsonProperty("popup_header") String popupHeader,
						@JsonProperty("show_method") String showMethod,
						@JsonProperty("popup_message") String popupMessage)
	{
		mPopupHeader  = popupHeader;
		mShowMethod = showMethod;
		mPopupMessage = popupMessage;
	}

	@JsonProperty("popup_header")
	public String getPopupHeader()
	{
		return mPopupHeader;
	}

	@JsonProperty("popup_message")
	public String getPopupMessage()
	{
		return mPopupMessage;
	}

	@JsonProperty("show_method")
	public String getShowMethod()
	{
		return mShowMethod;
	}

}
