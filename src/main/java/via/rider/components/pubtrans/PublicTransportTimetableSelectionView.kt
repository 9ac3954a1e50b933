/*
 * Fills the inherited timetable selector with one stop's departures from a timetable response. The
 * response is kept because the inherited time zone property reads from it. setTimetable writes
 * every departure row, then picks the Empty or Success state; showError sets Error. renderState
 * maps each state onto the entries list, the message text and the Lottie loader.
 */
package via.rider.components.pubtrans

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import via.rider.frontend.entity.ride.PublicTransportTimetableItem
import via.rider.frontend.response.PublicTransportTimetableResponse
import via.rider.util.TimeFormatter
import warwick.uni.R

/**
 * A public-transport stop's timetable: the stop's name, the time it starts from, and its next
 * departures, one row per departure (line, direction, time); a row's click selects that departure.
 */
class PublicTransportTimetableSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TimetableSelectorView(context, attrs, defStyleAttr) {

    /**
     * Stays null until the first setTimetable, so timeZone is null until then.
     */
    private var response: PublicTransportTimetableResponse? = null

    /**
     * The layout is inflated into this view itself, and all the id lookups below search it.
     */
    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.public_transport_timetable, this, true)
    }

    /**
     * The view is looked up on every read rather than cached; the !! throws if the layout lacks
     * the id.
     */
    override val lottieAnimationView: LottieAnimationView
        get() = findViewById<LottieAnimationView>(R.id.lavPublicTransportTimetable)!!

    override val timeMultilineSelectorView: MultilineSelectorView
        get() = findViewById<MultilineSelectorView>(R.id.msvTimetableTime)!!

    override val timeZone: String?
        get() = response?.timezone

    /**
     * Success shows the entry list, Empty and Error show a message with their own text, and the
     * animation runs only while Loading; every other view stays hidden.
     */
    override fun renderState(state: PublicTransportLineSelectionViewState) {
        findViewById<View>(R.id.timetableEntries)!!.visibility =
            if (state == PublicTransportLineSelectionViewState.Success) View.VISIBLE else View.GONE
        val message = findViewById<TextView>(R.id.timetableMessage)!!
        message.visibility = when (state) {
            PublicTransportLineSelectionViewState.Empty -> View.VISIBLE.also { message.setText(R.string.timetable_no_departures) }
            PublicTransportLineSelectionViewState.Error -> View.VISIBLE.also { message.setText(R.string.timetable_error) }
            else -> View.GONE
        }
        setLottieVisible(state == PublicTransportLineSelectionViewState.Loading)
    }

    fun showError() {
        setState(PublicTransportLineSelectionViewState.Error)
    }

    /** Shows the stop's departures from [selectedTime] (epoch ms); each item takes the timetable's time zone. */
    fun setTimetable(
        stationName: String?,
        response: PublicTransportTimetableResponse?,
        selectedTime: Long,
        onItemClick: (PublicTransportTimetableItem) -> Unit
    ) {
        // Stored first, so the timeZone read while formatting the rows below already reflects this
        // response.
        this.response = response
        findViewById<TextView>(R.id.timetableStationName)!!.text = stationName
        setDepartureMessage(response?.departureMessage)
        val entries = findViewById<LinearLayout>(R.id.timetableEntries)!!
        // Clears the old rows so that calling this again replaces the departures rather than
        // adding to them.
        entries.removeAllViews()
        // A null response or a null item list adds no rows, which leads to the Empty state below.
        // Each item is given the response's time zone, so the item handed to the click carries it
        // too.
        response?.items.orEmpty().forEach { item ->
            item.timeZone = response?.timezone
            entries.addView(TextView(context).apply {
                text = context.getString(
                    R.string.timetable_entry,
                    item.header,
                    item.footer,
                    TimeFormatter.formatTime(item.fromTimestampInMillis, timeZone)
                )
                // These are raw pixels, not dp.
                setPadding(32, 24, 32, 24)
                setOnClickListener { onItemClick(item) }
            })
        }
        // The state follows the rows actually added; for example, zero items gives Empty.
        setState(if (entries.childCount == 0) PublicTransportLineSelectionViewState.Empty else PublicTransportLineSelectionViewState.Success)
        updateTimeTitle(selectedTime, true)
    }
}
