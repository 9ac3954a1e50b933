/*
 * A timetable selector view that shows the stops of one public transport line under a header.
 * setHeader must run before updateLineInfo, populateStops or any read of timeZone, since they all
 * read the lateinit item. updateLineInfo chooses the Empty or Success state, fills the stop list
 * and refreshes the time title. renderState maps each state to which of the error, empty, list and
 * content views and the Lottie animation are visible.
 */
package via.rider.components.pubtrans.linedetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieAnimationView
import java.util.Date
import via.rider.activities.multileg.MultilegRouteLineBadgeView
import via.rider.components.CustomTextView
import via.rider.components.pubtrans.MultilineSelectorView
import via.rider.components.pubtrans.PublicTransportLineSelectionViewState
import via.rider.components.pubtrans.TimetableSelectorView
import via.rider.components.pubtrans.linedetails.list.LineDetailsListContract
import via.rider.components.pubtrans.utils.LineBadgeUtils
import via.rider.databinding.LineDetailsBinding
import via.rider.frontend.entity.ride.PublicTransportTimetableItem
import via.rider.frontend.response.GetLineInfoResponse
import via.rider.util.JsonUtils
import via.rider.util.TimeFormatter

class PublicTransportLineDetailsSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    TimetableSelectorView(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block, so the binding already exists when init reads
     * timeMultilineSelectorView through binding.msvTime.
     */
    private val binding: LineDetailsBinding =
        LineDetailsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Assigned only in setHeader; reading it before that throws.
     */
    private lateinit var item: PublicTransportTimetableItem


    init {
        timeMultilineSelectorView.setArrowVisibility(View.GONE)
    }

    /**
     * Loading hides the error, empty and list views and removes the content container while the
     * animation shows. Error and Empty show their own view and keep the container visible, and
     * only Success shows the list.
     */
    override fun renderState(state: PublicTransportLineSelectionViewState) {
        val showProgressLoading = state == PublicTransportLineSelectionViewState.Loading
        binding.statesLayout.errorView.visibility =
            if (state == PublicTransportLineSelectionViewState.Error) View.VISIBLE
            else View.INVISIBLE
        binding.statesLayout.emptyView.visibility =
            if (state == PublicTransportLineSelectionViewState.Empty) View.VISIBLE
            else View.INVISIBLE
        binding.lineDetailsRecyclerView.visibility =
            if (state == PublicTransportLineSelectionViewState.Success) View.VISIBLE
            else View.INVISIBLE
        binding.contentContainer.visibility =
            if (state == PublicTransportLineSelectionViewState.Loading) View.GONE
            else View.VISIBLE
        setLottieVisible(showProgressLoading)
    }

    override val lottieAnimationView: LottieAnimationView get() {
        return binding.lavPublicTransportLineDetails
    }

    override val timeMultilineSelectorView: MultilineSelectorView get() {
        return binding.msvTime
    }

    override val timeZone: String? get() {
        return item.timeZone
    }

    fun updateLineInfo(
        lineInfoResponse: GetLineInfoResponse?,
        selectedTime: Long,
        isPickup: Boolean
    ) {
        // A null response and one whose isEmpty is true both lead to Empty. In every case the time
        // title is updated, with false as its second argument.
        if (lineInfoResponse == null || lineInfoResponse.isEmpty()) {
            setState(PublicTransportLineSelectionViewState.Empty)
        } else {
            setState(PublicTransportLineSelectionViewState.Success)
            populateStops(lineInfoResponse, selectedTime)
        }
        updateTimeTitle(selectedTime, false)
    }

    /**
     * Walks the stops once for two purposes. It overwrites item.dayOfWeek with a stop's weekday
     * when that stop departs on another weekday and calendar day than selectedTime. For example,
     * selected Monday 23:50 and a stop at Tuesday 00:10 gives Tuesday's label. It also records the
     * index of the last stop marked as current, so later matches win over earlier ones.
     */
    fun populateStops(lineInfo: GetLineInfoResponse?, selectedTime: Long) {
        var currentIndex: Int? = null
        val startedTime = Date(selectedTime)
        val originalDow = TimeFormatter.formatDayOfWeek(startedTime, timeZone)
        lineInfo?.stops?.let { stops ->
            if (stops.isNotEmpty()) {
                stops.forEachIndexed { index, stop ->
                    stop.plannedDepartureTs?.let { stopTimestamp ->
                        if (!originalDow.isNullOrEmpty() && stopTimestamp > 0L) {
                            val stopDate = Date(stopTimestamp)
                            val stopDow = TimeFormatter.formatDayOfWeek(stopDate, timeZone)
                            val sameDay = TimeFormatter.isSameDay(startedTime, stopDate)
                            if (originalDow != stopDow && !sameDay) {
                                //set item dow
                                item.dayOfWeek = stopDow
                            }
                        }
                    }
                    if (stop.isCurrentStop) {
                        currentIndex = index
                    }
                }
            }
        }
        // Runs even when lineInfo or its stops are null, passing the item with any dayOfWeek set
        // above.
        binding.lineDetailsRecyclerView.setLineInfo(lineInfo, timeZone, item)
        // scroll the list to the current stop
        binding.lineDetailsRecyclerView.layoutManager.let {
            // Scrolls only when some stop is current, placing it 60 pixels below the top of the
            // list. The cast requires the list to use a LinearLayoutManager.
            if (currentIndex != null) {
                (it as LinearLayoutManager).scrollToPositionWithOffset(currentIndex!!, 60)
            }
        }
    }


    /**
     * The item is stored first because timeZone and populateStops read it later. Its footer feeds
     * the line badge, its header the title and its agency the subtitle.
     */
    fun setHeader(item: PublicTransportTimetableItem) {
        this.item = item
        val badgeString = item.footer
        val nameString = item.header
        val typeIcon: ImageView = binding.lineHeader.transportationTypeIcon
        val lineBadge: MultilegRouteLineBadgeView = binding.lineHeader.lineBadgeView
        LineBadgeUtils.setupLineBadge(badgeString, typeIcon, lineBadge, item)
        binding.lineHeader.title.text = (nameString)
        val subtitle: CustomTextView = binding.lineHeader.subtitle
        JsonUtils.bindText(subtitle, item.agency)


    }

    /**
     * Hands the listener straight to the stop list view.
     */
    fun setItemClickListener(itemClickListener: LineDetailsListContract.ItemClickListener) {
        binding.lineDetailsRecyclerView.setItemClickListener(itemClickListener)
    }
}
