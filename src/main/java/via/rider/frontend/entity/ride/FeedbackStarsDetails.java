/*
 * Holds what the feedback stars screen shows: a title, a free-text title, prompt and placeholder,
 * and a list of FeedbackLabel entries. Jackson builds it through the constructor, whose parameter
 * order differs from the field order. Direct callers must pass the free-text title first, then
 * placeholder, prompt, title and labels.
 */
package via.rider.frontend.entity.ride;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * This class implements the elements that projected in the feedback stars screen
 */
public class FeedbackStarsDetails
{
	private String mFreeTextPlaceholder;
	private String mFreeTextPrompt;
	private String mFreeTextTitle;
	/**
	 * The list passed in is kept as-is. Selection flags set on its FeedbackLabel items are visible
	 * to anyone holding this object.
	 */
	private List<FeedbackLabel> mLabels;
	private String mTitle;

	@JsonCreator
	public FeedbackStarsDetails(@JsonProperty("free_text_title") String freeTextTitle,
	                            @JsonProperty("free_text_placeholder") String freeTextPlaceholder,
	                            @JsonProperty("free_text_prompt") String freeTextPrompt,
	                            @JsonProperty("title") String title,
	                            @JsonProperty("labels") List<FeedbackLabel> feedbackLabels)
	{
		mFreeTextTitle = freeTextTitle;
		mFreeTextPlaceholder = freeTextPlaceholder;
		mFreeTextPrompt = freeTextPrompt;
		mTitle = title;
		mLabels = feedbackLabels;
	}

	@JsonProperty("free_text_placeholder")
	public String getFreeTextPlaceholder()
	{
		return mFreeTextPlaceholder;
	}

	@JsonProperty("free_text_prompt")
	public String getFreeTextPrompt()
	{
		return mFreeTextPrompt;
	}

	@JsonProperty("free_text_title")
	public String getFreeTextTitle()
	{
		return mFreeTextTitle;
	}

	@JsonProperty("labels")
	public List<FeedbackLabel> getLabels()
	{
		return mLabels;
	}

	@JsonProperty("title")
	public String getTitle()
	{
		return mTitle;
	}

}
