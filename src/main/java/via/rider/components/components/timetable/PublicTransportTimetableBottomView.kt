/*
 * Shows a public-transport stop's page at the bottom of the map and switches it between two
 * stacked children: the stop's timetable and one departure's line details. Both children are added
 * once and only their visibility changes, so exactly one of them is visible while the view is
 * shown. A timetable load fills the timetable child. A tap on a departure goes to the trip state
 * machine and then loads that departure through an activity-scoped view model. Each call passes
 * the activity, which owns every LiveData observer registered here.
 */
package via.rider.components.components.timetable

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.model.LatLng
import via.rider.components.pubtrans.PublicTransportTimetableRepository
import via.rider.components.pubtrans.PublicTransportTimetableSelectionView
import via.rider.components.pubtrans.linedetails.PublicTransportLineDetailsSelectionView
import via.rider.components.pubtrans.linedetails.PublicTransportLineDetailsViewModel
import via.rider.features.accessible_poi.viewmodel.StationAccessibilityViewModel
import via.rider.features.city.CityManagerProvider
import via.rider.frontend.entity.ride.PublicTransportTimetableItem
import via.rider.infra.frontend.repository.core.Status
import via.rider.repository.entities.PoiEntity
import via.rider.repository.repository.RepositoriesContainer
import via.rider.statemachine.TripStateMachine
import via.rider.statemachine.events.map.ClickShowLineDetailsEvent
import via.rider.statemachine.states.idle.poi.OriginPoiMarkerSelectedState
import via.statemachine.Event
import via.rider.uimodel.PublicTransportTimetableData
import via.rider.util.ClientUtil
import warwick.uni.R

/**
 * The bottom view of a selected public-transport stop on the map. Its callers only name which
 * page it shows ([ViewType]), which travels with the "show_timetable_bottom_view_action" view
 * action. It shows the stop's timetable and accessibility; a departure's click shows that
 * departure's line details.
 */
class PublicTransportTimetableBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The page of the bottom view: the stop's timetable. */
    enum class ViewType {
        /**
         * This is the only page; the timetable child is what the view shows first.
         */
        TIME_TABLE,
    }

    /**
     * Kept for the view's whole life; showTimetable refills it rather than recreating it.
     */
    private val timetableView = PublicTransportTimetableSelectionView(context)
    /**
     * Filled in place on each departure tap; its header and stops are replaced per item.
     */
    private val lineDetailsView = PublicTransportLineDetailsSelectionView(context)
    private val timetableRepository = PublicTransportTimetableRepository()

    /**
     * Line details starts hidden, so a freshly built view shows only the timetable child.
     */
    init {
        addView(timetableView)
        addView(lineDetailsView)
        lineDetailsView.visibility = View.GONE
    }

    /** Shows the timetable of the stop [poi] from now. */
    fun showTimetable(activity: ComponentActivity, poi: PoiEntity) {
        // Resetting all three visibilities undoes a previous hide() or line-details page, so a new
        // stop always opens on its timetable.
        visibility = View.VISIBLE
        timetableView.visibility = View.VISIBLE
        lineDetailsView.visibility = View.GONE
        // Taken once and used for both the request and the displayed start time, so the header
        // matches the departures that were asked for.
        val time = System.currentTimeMillis()
        timetableView.showLoading()
        // Each call observes the LiveData returned by this load with the activity as owner, and
        // the observer lasts as long as the activity.
        timetableRepository.loadTimetable(
            RepositoriesContainer.getInstance().accountRepository.credentials.orElse(null),
            CityManagerProvider.get().cityId,
            ClientUtil.getClientDetails(context),
            PublicTransportTimetableData(poi.uuid, LatLng(poi.latitude, poi.longitude), null, time, null)
        ).observe(activity) { resource ->
            when (resource.status) {
                // Each departure row's click hands its item to showLineDetails, which swaps the
                // page.
                Status.SUCCESS -> timetableView.setTimetable(poi.title, resource.data, time) { showLineDetails(activity, it) }
                // The loading state was already shown before the request, so only success and
                // error change the view.
                Status.ERROR -> timetableView.showError()
                else -> {}
            }
        }
    }

    private fun showLineDetails(activity: ComponentActivity, item: PublicTransportTimetableItem) {
        // The event is dispatched before the page swap, so the state machine learns of the
        // line-details page first.
        TripStateMachine.getInstance().dispatch(Event.Builder(ClickShowLineDetailsEvent::class.java))
        timetableView.visibility = View.GONE
        lineDetailsView.visibility = View.VISIBLE
        lineDetailsView.setHeader(item)
        lineDetailsView.showLoading()
        // The activity scope makes repeated taps share one view model and its lineInfo.
        val viewModel = ViewModelProvider(activity)[PublicTransportLineDetailsViewModel::class.java]
        // Clears the observer from an earlier tap. Without this, each tap would add another
        // observer that writes into the same line-details view.
        viewModel.lineInfo.removeObservers(activity)
        // Loading results are skipped. Any other status ends the loading state and passes the
        // response data, which may be null, along with this departure's time.
        viewModel.lineInfo.observe(activity) { resource ->
            if (resource.status == Status.LOADING) return@observe
            viewModel.hideLoading()
            lineDetailsView.updateLineInfo(resource.data, item.fromTimestampInMillis, true)
        }
        // Runs after the observer is in place, so the result of this load reaches it.
        viewModel.load(item)
    }

    /**
     * The stop's accessibility from its POI's details (null: unknown, nothing shows): the status
     * icon, and the link to its accessibility page while it is not fully accessible.
     */
    fun showAccessibility(activity: ComponentActivity, poi: PoiEntity?) {
        // Both views are looked up by id anywhere under this view, and the !! makes a layout
        // without them throw.
        val viewModel = ViewModelProvider(activity)[StationAccessibilityViewModel::class.java]
        val icon = findViewById<ImageView>(R.id.ivStationAccessibilityStatus)!!
        val link = findViewById<TextView>(R.id.tvStationAccessibilityLink)!!
        // Each pair of calls drops this activity's earlier observer before adding a new one, so
        // calling this for several stops leaves one observer per field.
        viewModel.statusIcon.removeObservers(activity)
        viewModel.statusIcon.observe(activity) { icon.setImageResource(it) }
        viewModel.statusVisibility.removeObservers(activity)
        viewModel.statusVisibility.observe(activity) { icon.visibility = it }
        viewModel.linkVisibility.removeObservers(activity)
        viewModel.linkVisibility.observe(activity) { link.visibility = it }
        // The tap is tracked even when there is no POI or URL, together with whether the trip
        // state is the origin-marker selection. A page opens only when the POI has an
        // accessibility URL.
        link.setOnClickListener {
            viewModel.trackInfoClick(poi, TripStateMachine.getInstance().state is OriginPoiMarkerSelectedState)
            poi?.accessibilityURL?.let { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        }
        // Runs last, after every observer is attached, so the new status reaches the icon and the
        // link.
        viewModel.updateForStatus(poi)
    }

    /**
     * Only this view is hidden; the children keep their visibility until showTimetable resets
     * them.
     */
    fun hide() {
        visibility = View.GONE
    }
}
