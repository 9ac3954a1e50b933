/*
 * Lists the rider's rides booked ahead and lets the rider open or cancel each one. onCreate picks
 * the starting tab from the configuration and calls loadRides. Each response replaces series and
 * calls showRides, which rebuilds the whole list from rides(), so the tab buttons only flip
 * calendarShown and redraw. Cancelling runs confirmCancel, then cancel, then onCancelled, which
 * reloads the list after a success. upcomingRideItems is set only through injectUpcomingRideItems,
 * and showDetails reads it.
 */
package via.rider.activities.nextrides

import android.graphics.Typeface
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.EntryPointAccessors
import via.rider.activities.RiderBaseActivity
import via.rider.activities.multileg.TripDetailsViewModel
import via.rider.analytics.enums.AccessFromScreenEnum
import via.rider.analytics.logs.cancellation.CancelRideConfirmationImpressionEvent
import via.rider.analytics.logs.cancellation.NextRides
import via.rider.analytics.logs.preschedule.NextRidesImpression
import via.rider.features.cancellation.mapper.CancellationFeeMapper
import via.rider.features.cancellation.ui.CancelRecurringRideDialog
import via.rider.features.cancellation.ui.CancelRideDialog
import via.rider.features.cancellation.usecase.CancelButtonLabelProvider
import via.rider.features.dialog.DialogManagerProvider
import via.rider.features.dialog.models.CustomDialog
import via.rider.features.map.di.MapActivityEntryPoint
import via.rider.features.upcomingrides.dialog.UpcomingRideDetailsDialog
import via.rider.features.upcomingrides.view_model.UpcomingRideItemsViewModelDelegate
import via.rider.frontend.entity.ride.RideProposal
import via.rider.frontend.entity.ride.recurring.PrescheduledRecurringSeries
import via.rider.frontend.entity.ride.recurring.PrescheduledRecurringSeriesRide
import via.rider.frontend.request.CancelRecurringPrescheduledRideRequest
import via.rider.frontend.request.GetPrescheduledRecurringSeriesRidesRequest
import via.rider.features.city.CityManagerProvider
import via.rider.repository.LocalRiderConfigurationRepositoryEntrypoint
import via.rider.repository.repository.RepositoriesContainer
import via.rider.util.ClientUtil
import warwick.uni.R

/**
 * The side menu's next rides: the rider's rides booked ahead, series by series as the
 * backend lists them (a ride booked alone is a series of one), in the ride list tab and the
 * calendar tab (the rides under their days) that the configuration shows. A row opens the ride's
 * details; its cancel button cancels the ride or, for a series, all its rides if the rider ticks so.
 */
class NextRidesActivity : RiderBaseActivity() {

    /**
     * lateinit: if a row is clicked before injection has set this, reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var upcomingRideItems: UpcomingRideItemsViewModelDelegate
    /**
     * Empty until the first response arrives, then replaced whole by each load. Rows therefore
     * always reflect the latest response.
     */
    private var series: List<PrescheduledRecurringSeries> = emptyList()
    /**
     * When true, showRides puts a bold date header above each day's rides; when false, the rides
     * form one flat list.
     */
    private var calendarShown = false

    init {
        // The listener runs as the activity's context becomes available, so injection happens
        // inside super.onCreate, before the rest of onCreate runs.
        addOnContextAvailableListener { (generatedComponent() as NextRidesActivityInjector).injectNextRidesActivity(this) }
    }

    override fun getLayoutResId(): Int = R.layout.activity_next_rides

    override fun getToolbarResId(): Int = R.id.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The details dialog's trip details, built as the map screen builds its own.
        ViewModelProvider(this, EntryPointAccessors.fromActivity(this, MapActivityEntryPoint::class.java).tripDetailsViewModelFactory)[TripDetailsViewModel::class.java]
        val tabs = NextRidesVisibilityResolver(LocalRiderConfigurationRepositoryEntrypoint.get()).computeTabVisibility()
        // The calendar starts selected only when it is the only visible tab. With both tabs
        // visible, with only the list visible, or with neither visible, the list starts.
        calendarShown = tabs.calendarVisible && !tabs.rideListVisible
        // The tab bar is shown only when both tabs are visible; otherwise it keeps the visibility
        // set in the layout.
        if (tabs.areBothVisible()) findViewById<View>(R.id.next_rides_tabs)!!.visibility = View.VISIBLE
        // Switching tabs sends no request: it only redraws the cached series.
        findViewById<Button>(R.id.next_rides_list_tab)!!.setOnClickListener { calendarShown = false; showRides() }
        findViewById<Button>(R.id.next_rides_calendar_tab)!!.setOnClickListener { calendarShown = true; showRides() }
        // Only this first load logs the impression; reloads after a cancel do not.
        loadRides(logImpression = true)
    }

    private fun loadRides(logImpression: Boolean = false) {
        // Missing credentials become null, and the request is still sent.
        GetPrescheduledRecurringSeriesRidesRequest(
            RepositoriesContainer.getInstance().accountRepository.credentials.orElse(null), CityManagerProvider.get().cityId,
            ClientUtil.getClientDetails(this),
            { response ->
                series = response?.series.orEmpty()
                // The count is of rides, not series: series holding 3 rides and 1 ride log 4.
                if (logImpression) analyticsLogger.logEvent(NextRidesImpression(AccessFromScreenEnum.SideMenu.value, rides().size))
                showRides()
            },
            { showMessage(R.string.error_server) },
        ).send()
    }

    /** Every ride of every series, with its series, the soonest first. */
    private fun rides(): List<Pair<PrescheduledRecurringSeries, PrescheduledRecurringSeriesRide>> =
        series.flatMap { series -> series.rides.orEmpty().map { series to it } }.sortedBy { pickupTime(it.second) }

    /**
     * Turns the timestamp in seconds into milliseconds, e.g. 1700000000 becomes 1700000000000. A
     * missing timestamp gives 0, so that ride sorts first.
     */
    private fun pickupTime(ride: PrescheduledRecurringSeriesRide): Long =
        (ride.prescheduledRecurringSeriesRideDetails?.firstOpeningTimeSlotsTs ?: 0L) * 1000

    /**
     * A null textId hides the message; any other value sets it as the text and shows it.
     */
    private fun showMessage(textId: Int?) {
        val message = findViewById<TextView>(R.id.next_rides_message)!!
        textId?.let(message::setText)
        message.visibility = if (textId != null) View.VISIBLE else View.GONE
    }

    /** The rides, in the calendar tab each day's under its date. */
    private fun showRides() {
        val list = findViewById<LinearLayout>(R.id.next_rides_list)!!
        // Clearing first keeps repeated calls from adding the rows twice.
        list.removeAllViews()
        var shownDay: String? = null
        for ((series, ride) in rides()) {
            // The key holds only the weekday and date, so all rides on one day share a header.
            val day = DateUtils.formatDateTime(this, pickupTime(ride), DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY)
            // The rides arrive sorted by pickup time, so rides of the same day are consecutive and
            // each day gets exactly one header.
            if (calendarShown && day != shownDay) list.addView(TextView(this).apply { text = day; setTypeface(typeface, Typeface.BOLD) })
            // Also updated in the list tab, where it is never read.
            shownDay = day
            list.addView(rideRow(series, ride))
        }
        // Headers are only added together with a ride, so the list has no children only when there
        // are no rides.
        showMessage(if (list.childCount == 0) R.string.next_rides_empty else null)
    }

    /** Where the ride goes, when it picks the rider up, its display status and its cancel button. */
    private fun rideRow(series: PrescheduledRecurringSeries, ride: PrescheduledRecurringSeriesRide): View {
        val details = ride.prescheduledRecurringSeriesRideDetails
        // The padding is 16 raw pixels, not dp.
        val row = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(0, 16, 0, 16) }
        val pickup = DateUtils.formatDateTime(this, pickupTime(ride), DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
        row.addView(TextView(this).apply {
            text = getString(R.string.upcomingRideBannerAccessibilityLabelWithAddressAndPickupTIme, details?.dropoff?.location?.description, pickup)
        })
        // The status text comes from the first configured entry whose type equals the ride's
        // display status.
        val statusInfo = LocalRiderConfigurationRepositoryEntrypoint.get().appConfigurationMap?.displayStatusInfoList
            ?.firstOrNull { it.type == details?.displayStatus }
        val status = DisplayStatusData(details?.displayStatus, statusInfo?.text)
        // The status line appears only when hasTypeAndTitle accepts the type and text pair.
        if (status.hasTypeAndTitle()) row.addView(TextView(this).apply { text = status.title })
        // The cancel button takes its own click, so pressing it does not open the details.
        row.addView(Button(this).apply { setText(R.string.cancel_ride); setOnClickListener { confirmCancel(series, ride) } })
        row.setOnClickListener { showDetails(ride) }
        return row
    }

    /** The ride's details, in the upcoming ride's dialog as the map's banner opens it. */
    private fun showDetails(ride: PrescheduledRecurringSeriesRide) {
        // Only the proposal UUID is filled in; every other field of the RideProposal keeps its
        // default.
        upcomingRideItems.selectRideProposalDetails(RideProposal().apply { proposalUUID = ride.legsDetails?.proposalId })
        DialogManagerProvider.getInstance(this).showDialog(UpcomingRideDetailsDialog(ride.id.toString(), this))
    }

    /** Asks to confirm the cancel: of the ride alone, or for a series also of all its rides. */
    private fun confirmCancel(series: PrescheduledRecurringSeries, ride: PrescheduledRecurringSeriesRide) {
        val ridesNumber = series.rides.orEmpty().size
        // isSingleRide holds when the series has exactly one ride. A series of one therefore gets
        // the plain dialog and never cancels with cancelAll.
        val data = CancelRideData(series.id, ridesNumber, ridesNumber == 1, ride.id, ride.legsDetails?.proposalId, null, null, null, null, series, ride)
        // The confirmation impression is logged before either dialog is shown.
        analyticsLogger.logEvent(
            CancelRideConfirmationImpressionEvent(ride.id.toString(), null, cancellationSource = NextRides, proposalUuid = data.proposalId, pickupTs = pickupTime(ride)),
        )
        val dialogs = DialogManagerProvider.getInstance(this)
        if (data.isSingleRide) {
            dialogs.showDialog(CancelRideDialog(this, onPrimaryButtonClick = { cancel(data, false) }, onSecondaryButtonClick = {}))
            return
        }
        // The checkbox callback writes this variable, and the action callback reads it when
        // pressed, so only this ride is cancelled unless the box was ticked.
        var cancelAll = false
        dialogs.showDialog(
            CustomDialog("cancel_recurring_ride_dialog", isCancellable = true, isSingletonDialog = true) { close ->
                CancelRecurringRideDialog(
                    getString(R.string.cancel_ride_dialog_title_no_charge), data.cancelFee, onCheckedChange = { cancelAll = it },
                    onActivityAction = { close(); cancel(data, cancelAll) }, cancelButtonLabelProvider = CancelButtonLabelProvider(this, CancellationFeeMapper()),
                )
            },
        )
    }

    private fun cancel(data: CancelRideData, cancelAll: Boolean) {
        // The request carries the ride id and cancelAll. Either outcome reaches onCancelled with
        // the same ride and series ids.
        CancelRecurringPrescheduledRideRequest(
            RepositoriesContainer.getInstance().accountRepository.credentials.orElse(null), CityManagerProvider.get().cityId,
            data.rideId, cancelAll, ClientUtil.getClientDetails(this), data.cancelReason?.reasonText,
            { onCancelled(CancelRideResult(true, data.rideId, data.seriesId, cancelAll, null)) },
            { error -> onCancelled(CancelRideResult(false, data.rideId, data.seriesId, cancelAll, error)) },
        ).send()
    }

    /** A cancelled ride (or series) leaves the list; a refusal shows the backend's error. */
    private fun onCancelled(result: CancelRideResult) {
        // A success reloads the list from the backend. A failure keeps the current rows and shows
        // the error.
        if (result.cancelled) loadRides() else showApiErrorDialog(result.error, null)
    }

    companion object {
        @JvmStatic
        fun injectUpcomingRideItems(activity: NextRidesActivity, delegate: UpcomingRideItemsViewModelDelegate) {
            // The only place the delegate is set; showDetails relies on it.
            activity.upcomingRideItems = delegate
        }
    }
}
