package via.rider.features.booking_flow.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.asFlow
import dagger.hilt.EntryPoints
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import via.rider.components.components.select_location_date_cta.ScheduleButtonState
import via.rider.components.components.select_location_date_cta.SchedulerButtonState
import via.rider.components.components.select_location_date_cta.SchedulerButtonViewModel
import via.rider.components.details.TravelReasonsWheelPicker
import via.rider.components.passengers.PlusOneTypeView
import via.rider.components.timepicker.timeslots.RideSchedule
import via.rider.features.booking_flow.entities.BookingDrawerState
import via.rider.features.booking_flow.usecases.BookingFlowEntryPoint
import via.rider.features.booking_flow.usecases.BookingFlowEntrypoint
import via.rider.features.booking_flow.usecases.BookingFlowEvent
import via.rider.features.booking_flow.viewmodel.BookingFlowViewModel
import via.rider.features.common.drawer.DrawerScreen
import via.rider.features.passengers_and_luggage.model.PassengersSelection
import via.rider.features.timeslots.model.RecurringTimeslotsState
import via.rider.features.timeslots.viewmodel.BookingTimeslotsViewModel
import via.rider.features.timeslots.viewmodel.PrescheduleTimeslotsViewModel
import via.rider.features.timeslots.viewmodel.j
import via.rider.frontend.entity.ride.TravelReasonDetails
import via.rider.managers.ConcessionPlusOneResponseManager
import warwick.uni.R

/**
 * The booking flow's drawer: opened with an [event] from an [bookingFlowEntrypoint], it shows
 * that entrypoint's drawer; [onBack] leaves the flow.
 */
class BookingFlowDrawer(
    val event: BookingFlowEvent = BookingFlowEvent.Standard,
    val bookingFlowEntrypoint: BookingFlowEntrypoint,
    val onBack: () -> Unit = {},
) : DrawerScreen.Regular() {

    /** Opens the standard flow from [entryPoint], with no back action. */
    constructor(entryPoint: BookingFlowEntrypoint) : this(
        event = BookingFlowEvent.Standard,
        bookingFlowEntrypoint = entryPoint,
        onBack = {},
    )

    @Composable
    override fun content(
        onHeightCallback: (Int) -> Unit,
        onCoordinatesChanged: (LayoutCoordinates) -> Unit,
        interactionSource: MutableInteractionSource
    ) {
        val viewModel: BookingFlowViewModel = hiltViewModel()
        // Each opening of the drawer starts the flow for its entrypoint and event.
        LaunchedEffect(bookingFlowEntrypoint, event) {
            viewModel.handleEntrypointEvent(bookingFlowEntrypoint, event)
        }
        val drawerState by viewModel.drawerState.collectAsState()
        val rideDetails by remember(viewModel) { viewModel.bookingFlowActions.observeRideDetails() }.collectAsState(null)
        val context = LocalContext.current.applicationContext
        val saver = remember(context) { EntryPoints.get(context, BookingFlowEntryPoint::class.java).getBookingFlowSaver() }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .onSizeChanged { onHeightCallback(it.height) }
                .onGloballyPositioned(onCoordinatesChanged),
        ) {
            val state = drawerState as? BookingDrawerState ?: BookingDrawerState.LoadingDrawerState(R.string.loading)
            BookingDrawer(state = state, entrypoint = bookingFlowEntrypoint)
            // The flow's steps are loaded: continue submits the schedule (a chosen timeslot is
            // the prebooking's), saves the selections (the travel reason, the passengers per
            // plus-one type) and asks for proposals.
            if (state is BookingDrawerState.EntrypointDrawerState) {
                val picker: j = hiltViewModel()
                val timeslotsViewModel: BookingTimeslotsViewModel = hiltViewModel()
                val scope = rememberCoroutineScope()
                SchedulePicker(picker)
                val details = rideDetails?.getOrNull()
                details?.travelReasonDetailsList?.takeIf { it.isNotEmpty() }?.let { reasons ->
                    TravelReasonPicker(reasons, details.travelReason) { reason ->
                        scope.launch { viewModel.bookingFlowActions.setTravelReason(reason) }
                    }
                }
                // The passengers step counts on the account's plus-one types, loaded with it.
                val plusOneTypes = remember(state) { ConcessionPlusOneResponseManager.getInstance().masterPlusOneTypesWrapper?.allPlusOneTypes.orEmpty() }
                plusOneTypes.forEach { type ->
                    AndroidView(
                        modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                        factory = { PlusOneTypeView(it).apply { bind(type) } },
                    )
                }
                Button(
                    modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                    onClick = {
                        val bookingSchedule = picker.submit()
                        if (bookingSchedule?.selectedTimeslot != null) timeslotsViewModel.submitSelection(bookingSchedule)
                        saver.saveSelectionsAndDispatch(
                            rideDetails = rideDetails?.getOrNull(),
                            passengersSelection = if (plusOneTypes.isEmpty()) null else plusOneSelection(),
                            bookingSchedule = bookingSchedule,
                        )
                    },
                ) {
                    Text(text = stringResource(id = R.string.next))
                }
            }
        }
    }
}

/** The travel-reason step: the reasons on a wheel; the one it stops at is the ride's reason. */
@Composable
private fun TravelReasonPicker(
    reasons: List<TravelReasonDetails>,
    selected: TravelReasonDetails?,
    onSelected: (TravelReasonDetails) -> Unit,
) {
    AndroidView(
        modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
        factory = { TravelReasonsWheelPicker(it) },
        update = { wheel ->
            wheel.setOnTravelReasonSelectionListener { onSelected(it) }
            wheel.setItems(reasons)
            wheel.setSelectedItem(selected)
        },
    )
}

/** The passengers and items counted per plus-one type (by id) on the master list. */
private fun plusOneSelection(): PassengersSelection? =
    ConcessionPlusOneResponseManager.getInstance().masterPlusOneTypesWrapper?.let { wrapper ->
        PassengersSelection(
            passengerCounts = wrapper.plusOneTypesPassengers.orEmpty().associate { it.id.toString() to (it.currentPassengersCount ?: 0) },
            luggageCounts = wrapper.plusOneTypesItems.orEmpty().associate { it.id.toString() to (it.currentPassengersCount ?: 0) },
        )
    }

/**
 * The schedule step: now, or later (where the trip's booking types allow prebooking, as
 * SchedulerButtonViewModel tells, which labels the control) at a pickup time among the timeslots
 * loaded for the trip: its day, then a time of that day; where the timeslots offer series types, the
 * ride may repeat (on days of the week, until an end day) unless it starts too soon for a series,
 * which PrescheduleTimeslotsViewModel tells. The chosen ones are in bold.
 */
@Composable
private fun SchedulePicker(picker: j) {
    val schedulerButton: SchedulerButtonViewModel = hiltViewModel()
    val buttonState by schedulerButton.schedulerButtonState.collectAsState()
    val schedule by picker.schedule.collectAsState()
    val snapshot = schedule?.getOrNull()
    Row(modifier = Modifier.padding(horizontal = 16.dp)) {
        Button(onClick = { picker.departNow() }) { Text(text = stringResource(id = R.string.now)) }
        (buttonState as? SchedulerButtonState.SchedulerButtonAvailableState)?.let { available ->
            Button(modifier = Modifier.padding(start = 8.dp), onClick = { if (snapshot?.selectedTimeslot == null) picker.departLater() }) {
                val time = (available.schedulerButtonState as? ScheduleButtonState.ScheduledTime)?.selectedTime
                Text(text = time?.let { DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(it) } ?: stringResource(id = R.string.set_pickup_time))
            }
        }
    }
    val selected = snapshot?.selectedTimeslot?.takeIf { buttonState is SchedulerButtonState.SchedulerButtonAvailableState } ?: return
    val days = picker.days(snapshot)
    val dayFormat = remember { SimpleDateFormat("EEE d MMM", Locale.getDefault()) }
    Choices(days.map { dayFormat.format(it.date.time) }, { days[it] == selected.day }, picker::selectDay)
    val times = snapshot.timeslots.filter { it.day == selected.day }
    Choices(times.map { it.label(it) }, { times[it] == selected }, picker::selectTime)
    if (!picker.isRecurringRideEnabled()) return

    val seriesCheck: PrescheduleTimeslotsViewModel = hiltViewModel()
    LaunchedEffect(seriesCheck, selected.dateTime) {
        seriesCheck.setRideSchedule(RideSchedule(startTime = selected.dateTime))
        seriesCheck.onScheduleChanged()
    }
    val checked by remember(seriesCheck) { seriesCheck.distinctPickerState.asFlow() }.collectAsState(null)
    (checked as? RecurringTimeslotsState.Available)?.takeIf { !it.isRecurringDaysAvailable }?.let { blocked ->
        Text(text = blocked.blockedMessage, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
        return
    }
    val options = snapshot.recurringOptions
    Choices(options.map { it.title.orEmpty() }, { options[it].type == snapshot.recurringType }, picker::selectRecurringOption)
    if (!snapshot.isRecurring) return
    Choices(snapshot.weekDays.map { it.displayLabel }, { snapshot.weekDays[it].date.get(Calendar.DAY_OF_WEEK) in snapshot.selectedDays }, picker::selectWeekDay)
    Text(text = stringResource(id = R.string.scheduler_recurring_end_day), modifier = Modifier.padding(horizontal = 16.dp))
    Choices(snapshot.endDays.map { it.label }, { snapshot.endDays[it].day.time == snapshot.endDate }, picker::selectEndDay)
}

/** A row of choices, scrolling sideways: the [chosen] ones in bold; a tap hands its index to [onChoose]. */
@Composable
private fun Choices(labels: List<String>, chosen: (Int) -> Boolean, onChoose: (Int) -> Unit) {
    Row(modifier = Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 8.dp)) {
        labels.forEachIndexed { index, label ->
            Text(
                text = label,
                fontWeight = if (chosen(index)) FontWeight.Bold else FontWeight.Normal,
                modifier = Modifier.clickable { onChoose(index) }.padding(8.dp),
            )
        }
    }
}

/** Draws the drawer for [state]; the default is the booking flow's first screen. */
@Composable
fun BookingDrawer(
    state: BookingDrawerState = entrypointState(),
    entrypoint: BookingFlowEntrypoint = BookingFlowEntrypoint.BookingFlowStarted,
    addressInputFocusRequestor: FocusRequester = remember { FocusRequester() },
    routeInputSlot: (@Composable () -> Unit)? = null,
) {
    when (state) {
        is BookingDrawerState.LoadingDrawerState ->
            LoadingDrawer(state = state, addressInputFocusRequestor = addressInputFocusRequestor)

        is BookingDrawerState.EntrypointDrawerState ->
            EntrypointDrawer(
                state = state,
                addressInputFocusRequestor = addressInputFocusRequestor,
                entrypoint = entrypoint,
                routeInputSlot = routeInputSlot,
            )

        is BookingDrawerState.ContentDrawerState ->
            ContentDrawer(state = state, addressInputFocusRequestor = addressInputFocusRequestor)
    }
}

/** The drawers' content column: full width, padded, and focusable through [addressInputFocusRequestor]. */
private fun drawerColumnModifier(addressInputFocusRequestor: FocusRequester): Modifier = Modifier
    .fillMaxWidth()
    .padding(16.dp)
    .focusRequester(addressInputFocusRequestor)
    .focusable()

@Composable
fun LoadingDrawer(
    state: BookingDrawerState.LoadingDrawerState,
    addressInputFocusRequestor: FocusRequester,
) {
    Column(
        modifier = drawerColumnModifier(addressInputFocusRequestor),
    ) {
        Text(text = stringResource(id = state.loadingMessageRes))
    }
}

/** The route input (when given) above the step list of [entrypoint]. */
@Composable
fun EntrypointDrawer(
    state: BookingDrawerState.EntrypointDrawerState,
    addressInputFocusRequestor: FocusRequester,
    entrypoint: BookingFlowEntrypoint,
    routeInputSlot: (@Composable () -> Unit)?,
) {
    Column(
        modifier = drawerColumnModifier(addressInputFocusRequestor),
    ) {
        routeInputSlot?.invoke()
        // A reselection entrypoint tells the rider why a new timeslot must be picked.
        if (entrypoint != BookingFlowEntrypoint.BookingFlowStarted) {
            Text(text = stringResource(id = R.string.booking_flow_timeslot_unavailable))
        }
    }
}

/** The content of the drawer: its title, and the error message when [state] holds an error. */
@Composable
fun ContentDrawer(
    state: BookingDrawerState.ContentDrawerState,
    addressInputFocusRequestor: FocusRequester,
) {
    Column(
        modifier = drawerColumnModifier(addressInputFocusRequestor),
    ) {
        Text(text = stringResource(id = state.titleId))
        if (state.errorType != null) {
            state.errorMessage?.let { Text(text = it) }
        }
    }
}

/** The state of a drawer opened from the home screen. */
fun entrypointState(): BookingDrawerState.EntrypointDrawerState =
    BookingDrawerState.EntrypointDrawerState(BookingFlowEntrypoint.BookingFlowStarted)

/** The state of a drawer showing its title with no error. */
fun contentState(): BookingDrawerState.ContentDrawerState =
    BookingDrawerState.ContentDrawerState(titleId = R.string.app_name)
