/*
 * One selectable feedback label, with text and id from JSON plus a local selection flag.
 */
package via.rider.frontend.entity.ride;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class FeedbackLabel
{
	private String mText;
	private Integer mId;
	@JsonIgnore
	private boolean mIsSelected;

	@JsonCreator
	public FeedbackLabel(@JsonProperty("text") String text, @JsonProperty("id") Integer id)
	{
		mText = text;
		mId = id;
	}

	@JsonProperty("id")
	public Integer getId()
	{
		return mId;
	}

	@JsonProperty("text")
	public String getText()
	{
		return mText;
	}

	public boolean isSelected()
	{
		return mIsSelected;
	}

	public void setSelected(boolean selected)
	{
		mIsSelected = selected;
	}

}
