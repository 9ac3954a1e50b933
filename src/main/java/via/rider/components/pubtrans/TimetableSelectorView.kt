/*
 * Base view for picking the date and time of a public transport timetable. It renders the selected
 * time as a styled title, opens a date picker and then a time picker on click, and reports the
 * chosen moment to a DateTimeListener. Subclasses supply the title view, the loading animation,
 * the time zone and the rendering of each state. setDateTimeListener must be called before the
 * title is tapped, because the lateinit listener is read inside the click handler.
 */
package via.rider.components.pubtrans

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.View
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TimePicker
import com.airbnb.lottie.LottieAnimationView
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import via.rider.components.CustomTypefaceSpan
import via.rider.components.pubtrans.interfaces.DateTimeListener
import via.rider.infra.logging.ViaLogger
import via.rider.util.FontUtils
import via.rider.util.TimeFormatter
import warwick.uni.R

abstract class TimetableSelectorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    private var state: PublicTransportLineSelectionViewState? = null
    private lateinit var dateTimeListener: DateTimeListener
    private var departureMessage: String = ""

    /**
     * Styles the text by character ranges. Example: message "Departs", date "Mon Jan", time
     * "14:30" gives "Departs: Mon Jan 14:30". Range 0–9 is regular at body size, 9–16 is bold, and
     * 16–22 gets the subtitle size, plus regular at hint size when hours are shown.
     */
    open fun updateTimeTitle(time: Long, showHours: Boolean) {
        try {
            val shortDate = TimeFormatter.formatDate(Date(time), timeZone, "EEE MMM")
            val shortTime = TimeFormatter.formatTime(time, timeZone)
            val departure = if (TextUtils.isEmpty(departureMessage)) "" else "$departureMessage: "
            val date: String = if (showHours) {
                String.format("%s%s %s", departure, shortDate, shortTime)
            } else {
                String.format("%s%s", departure, shortDate)
            }
            val timeTitle = SpannableString(date)
            var timeTypeFace: Typeface? = FontUtils.getTypeface(context, R.string.typeface_regular)
            var timeStart = 0
            var timeEnd = departure.length
            timeTitle.setSpan(CustomTypefaceSpan(timeTypeFace), timeStart, timeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            timeTitle.setSpan(
                AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.body1_text_size)),
                timeStart,
                timeEnd,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            // The bold date range is found by searching the assembled text for shortDate; with an
            // empty message it starts at 0.
            val dateStartIndex = date.indexOf(shortDate!!)
            val dateEndIndex = dateStartIndex + shortDate.length
            timeTypeFace = FontUtils.getTypeface(context, R.string.typeface_bold)
            timeTitle.setSpan(CustomTypefaceSpan(timeTypeFace), dateStartIndex, dateEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            timeTitle.setSpan(
                AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.subtitle4_text_size)),
                dateEndIndex,
                date.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            if (showHours) {
                timeStart = dateEndIndex
                timeEnd = date.length
                timeTypeFace = FontUtils.getTypeface(context, R.string.typeface_regular)
                timeTitle.setSpan(CustomTypefaceSpan(timeTypeFace), timeStart, timeEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                timeTitle.setSpan(
                    AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.hint_text_size)),
                    timeStart,
                    timeEnd,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            timeMultilineSelectorView.setTitle(timeTitle)
        } catch (e: Exception) {
            // Any failure, including a null formatted date, is logged and leaves the previous
            // title in place.
            logger.warning("Failed to set time", e)
        }
    }

    fun showLoading() {
        setState(PublicTransportLineSelectionViewState.Loading)
    }

    fun bindTimeClick() {
        timeMultilineSelectorView.setOnClickListener {
            // Both pickers start from the listener's current timestamp in the subclass time zone;
            // a null zone id makes Joda use its default zone.
            val dateTime = DateTime(
                dateTimeListener.timestamp,
                DateTimeZone.forID(timeZone)
            )
            val context = it.context
            // The DatePicker month is zero-based and Joda's is one-based, so the value is shifted
            // in both directions, e.g. March is 2 in the picker and 3 in Joda.
            DatePickerDialog(
                context,
                R.style.AppDialogStyle,
                { datePicker: DatePicker?, year: Int, month: Int, dayOfMonth: Int ->
                    val selectedDate =
                        dateTime
                            .withYear(year)
                            .withMonthOfYear(month + 1)
                            .withDayOfMonth(dayOfMonth)
                    // Only the hour and minute are replaced, so the seconds and milliseconds of
                    // the original timestamp carry over; the picker uses the 24-hour format.
                    val timePickerDialog = TimePickerDialog(
                        context,
                        R.style.AppDialogStyle,
                        { timePicker: TimePicker?, hour: Int, minute: Int ->
                            val afterSelectedDateTime =
                                selectedDate
                                    .withHourOfDay(hour)
                                    .withMinuteOfHour(minute)
                            // The listener is called only after both dialogs are confirmed;
                            // cancelling either dialog sends nothing.
                            dateTimeListener.onDateTimeChanged(afterSelectedDateTime.millis)
                        },
                        selectedDate.hourOfDay,
                        selectedDate.minuteOfHour,
                        true
                    )
                    timePickerDialog.show()
                },
                dateTime.year,
                dateTime.monthOfYear - 1,
                dateTime.dayOfMonth
            ).show()
        }
    }

    /**
     * Hiding also cancels the animation, so it does not keep running while gone.
     */
    protected fun setLottieVisible(show: Boolean) {
        lottieAnimationView.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            lottieAnimationView.playAnimation()
        } else {
            lottieAnimationView.cancelAnimation()
        }
    }

    fun setDateTimeListener(listener: DateTimeListener) {
        this.dateTimeListener = listener
    }

    /**
     * A null or empty message drops the prefix and its colon from the title.
     */
    fun setDepartureMessage(departureMessage: String?) {
        this.departureMessage = departureMessage ?: ""
    }

    /**
     * The state is stored before rendering, and renderState runs on every call even when the state
     * is unchanged.
     */
    protected fun setState(state: PublicTransportLineSelectionViewState) {
        this.state = state
        renderState(state)
    }

    abstract fun renderState(state: PublicTransportLineSelectionViewState)

    abstract val lottieAnimationView: LottieAnimationView

    abstract val timeZone: String?

    abstract val timeMultilineSelectorView: MultilineSelectorView

    companion object {
        private val logger = ViaLogger.getLogger(TimetableSelectorView::class.java)
    }
}
