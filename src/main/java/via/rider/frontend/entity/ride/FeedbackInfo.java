/*
 * Holds the title, subtitle, body and labelled buttons of feedback info read from JSON. The
 * buttons list is kept as the exact reference passed in and returned as-is by getButtons. Changes
 * made to it through the getter therefore show up in this object, and it stays null if the key is
 * absent.
 */
package via.rider.frontend.entity.ride;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * {@link FeedbackInfo} contains initial feedback tip info
 */
public class FeedbackInfo
{
	private String mBody;
	private String mSubTitle;
	private String mTitle;
	private List<FeedbackButton> mButtons;

	@JsonCreator
	public FeedbackInfo(@JsonProperty("body") String body,
						@JsonProperty("subtitle") String subTitle,
			            @JsonProperty("title") String title,
			            @JsonProperty("buttons") List<FeedbackButton> buttons)
	{
		mBody = body;
		mSubTitle = subTitle;
		mTitle = title;
		mButtons = buttons;
	}

	@JsonProperty("body")
	public String getBody()
	{
		return mBody;
	}

	@JsonProperty("buttons")
	public List<FeedbackButton> getButtons()
	{
		return mButtons;
	}

	@JsonProperty("subtitle")
	public String getSubTitle()
	{
		return mSubTitle;
	}

	@JsonProperty("title")
	public String getTitle()
	{
		return mTitle;
	}

}
