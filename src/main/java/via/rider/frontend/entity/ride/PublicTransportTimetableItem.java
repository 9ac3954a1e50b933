/*
 * One public transport departure read from JSON, with header and footer text, an icon type, from
 * and to times, a real-time flag and line details. Jackson fills the annotated fields through the
 * constructor. Day of week, departure message, time zone, button text and line position are never
 * read from JSON; they are set later through setters. Times are held in seconds and converted to
 * milliseconds only on request.
 */
package via.rider.frontend.entity.ride;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import warwick.uni.R;

/**
 * {@link PublicTransportTimetableItem} top level data object for passing public transport timetable entries.
 */
public class PublicTransportTimetableItem
{
	@JsonProperty("header")
	String mHeader;

	@JsonProperty("footer")
	String mFooter;

	@JsonProperty("icon_type")
	String mIconType;

	/**
	 * Stored in seconds as given, with no time zone applied; mTimeZone is kept separately and set
	 * later.
	 */
	@JsonProperty("from_ts")
	long mFromTimestampLocal;

	@JsonProperty("to_ts")
	long mToTimestampLocal;

	@JsonProperty("is_real_time")
	boolean mIsRealTime;

	@JsonProperty("line_color")
	private final String mLineColor;

	@JsonProperty("line_id")
	private final String mLineId;

	@JsonProperty("stop_sequence_in_line")
	private final int mStopSequenceInLine;

	@JsonProperty("agency")
	private final String mAgency;

	private String mCallToActionButtonText;
	private String mDayOfWeek;
	private String mDepartureMessage;
	private String mTimeZone;
	private int mLinePosition;

	/**
	 * The should_show_select_button value and both select_button texts are accepted here but not
	 * stored. The call-to-action text is filled only by setCallToActionButtonText.
	 */
	@JsonCreator
	public PublicTransportTimetableItem(@JsonProperty("header") String head,
	                                    @JsonProperty("footer") String footer,
	                                    @JsonProperty("icon_type") String iconType,
	                                    @JsonProperty("from_ts") long timeFrom,
	                                    @JsonProperty("to_ts") long timeTo,
	                                    @JsonProperty("should_show_select_button") boolean shouldShowCallToActionButton,
	                                    @JsonProperty("select_button_text") String callToActionButtonText,
	                                    @JsonProperty("select_button_hide_text") String callToActionButtonHideText,
	                                    @JsonProperty("is_real_time") boolean isRealTime,
	                                    @JsonProperty("line_color") String mLineColor,
	                                    @JsonProperty("line_id") String mLineId,
	                                    @JsonProperty("stop_sequence_in_line") int mStopSequenceInLine,
	                                    @JsonProperty("agency") String mAgency)
	{
		mHeader = head;
		mFooter = footer;
		mIconType = iconType;
		mFromTimestampLocal = timeFrom;
		mToTimestampLocal = timeTo;
		mIsRealTime = isRealTime;
		this.mLineColor = mLineColor;
		this.mLineId = mLineId;
		this.mStopSequenceInLine = mStopSequenceInLine;
		this.mAgency = mAgency;
	}

	/**
	 * "bus" maps to the bus icon and "train" to the metro icon; anything else returns 0, which
	 * callers must treat as no image. A switch on a null String throws a NullPointerException, so
	 * an item without an icon type must not reach here.
	 */
	public static int getImageResource(PublicTransportTimetableItem item)
	{
		switch(item.getIconType())
		{
			case "bus":
			{
				return R.drawable.ic_bus_station_popup_icon;
			}
			case "train":
			{
				return R.drawable.ic_metro_station_popup;
			}
			default:
			{
				return 0;
			}
		}
	}

	public String getAgency()
	{
		return mAgency;
	}

	@JsonIgnore
	public String getCallToActionButtonText()
	{
		return mCallToActionButtonText;
	}

	public String getDayOfWeek()
	{
		return mDayOfWeek;
	}

	@JsonIgnore
	public String getDepartureMessage()
	{
		return mDepartureMessage;
	}

	public String getFooter()
	{
		return mFooter;
	}

	public long getFromTimestamp()
	{
		return mFromTimestampLocal;
	}

	/**
	 * Multiplies seconds by 1000; for example, 90 becomes 90000 milliseconds.
	 */
	public long getFromTimestampInMillis()
	{
		return mFromTimestampLocal * 1000;
	}

	public long getFromTimestampLocal()
	{
		return mFromTimestampLocal;
	}

	@Nullable
	public String getHeader()
	{
		return mHeader;
	}

	public String getIconType()
	{
		return mIconType;
	}

	public String getLineColor()
	{
		return mLineColor;
	}

	@Nullable
	public String getLineId()
	{
		return mLineId;
	}

	@JsonIgnore
	public int getLinePosition()
	{
		return mLinePosition;
	}

	public int getStopSequenceInLine()
	{
		return mStopSequenceInLine;
	}

	@JsonIgnore
	public String getTimeZone()
	{
		return mTimeZone;
	}

	/**
	 * Same seconds-to-milliseconds conversion as the from time, applied to the to time.
	 */
	public long getToTimestampInMillis()
	{
		return mToTimestampLocal * 1000;
	}

	public long getToTimestampLocal()
	{
		return mToTimestampLocal;
	}

	public boolean isRealTime()
	{
		return mIsRealTime;
	}

	@JsonIgnore
	public void setCallToActionButtonText(String callToActionButtonText)
	{
		mCallToActionButtonText = callToActionButtonText;
	}

	@JsonIgnore
	public void setDayOfWeek(String dayOfWeek)
	{
		mDayOfWeek = dayOfWeek;
	}

	@JsonIgnore
	public void setDepartureMessage(String departureMessage)
	{
		mDepartureMessage = departureMessage;
	}

	@JsonIgnore
	public void setLinePosition(int linePosition)
	{
		mLinePosition = linePosition;
	}

	@JsonIgnore
	public void setTimeZone(String timeZone)
	{
		mTimeZone = timeZone;
	}
}
