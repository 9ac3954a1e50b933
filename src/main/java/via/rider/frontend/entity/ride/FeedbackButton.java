package via.rider.frontend.entity.ride;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * {@link FeedbackButton} a labelled button of the feedback info
 */
public class FeedbackButton
{
	private String mLabel;

	@JsonCreator
	public FeedbackButton(@JsonProperty("label") String label)
	{
		mLabel = label;
	}

	@JsonProperty("label")
	public String getLabel()
	{
		return mLabel;
	}
}
