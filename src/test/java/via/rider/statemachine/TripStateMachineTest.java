/*
 * Drives the app's TripStateMachine singleton with events and checks the state type after each:
 * the idle flow from origin to destination, the wheelchair toggle through confirmation and
 * request, and refusal of an event the current state does not support. setUp starts the
 * application against the local backend before getInstance, then resets the machine so each test
 * begins in SetOriginState whatever earlier tests left behind.
 */
package via.rider.statemachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import host.Host;
import host.ProgramTest;

import via.rider.frontend.entity.location.ViaLatLng;
import via.rider.statemachine.events.idle.ClickSetDestinationEvent;
import via.rider.statemachine.events.idle.ClickSetOriginEvent;
import via.rider.statemachine.events.map.MapMoveFinishedEvent;
import via.rider.statemachine.events.map.MapMoveStartedEvent;
import via.rider.statemachine.events.toolbar.ClickPositiveWavConfirmationEvent;
import via.rider.statemachine.events.toolbar.ClickToolbarWavButtonEvent;
import via.rider.statemachine.events.toolbar.WavToggleUpdateResponseEvent;
import via.rider.statemachine.payload.ClickSetOriginEventPayload;
import via.rider.statemachine.states.idle.RequestingWavToggleInOriginState;
import via.rider.statemachine.states.idle.SetDestinationState;
import via.rider.statemachine.states.idle.SetOriginState;
import via.rider.statemachine.states.idle.WavToggleConfirmationDialogState;
import via.rider.statemachine.states.idle.map.SetOriginMapMovingState;
import via.statemachine.exceptions.IllegalEventInStateException;

/**
 * The trip state machine of the started program (its getInstance() reads the app's component).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TripStateMachineTest extends ProgramTest {

    /**
     * Camera at zoom 17 with no tilt or bearing; the map events carry it as their payload.
     */
    private final CameraPosition position = new CameraPosition(new LatLng(51.38, -2.36), 17f, 0f, 0f);
    private TripStateMachine machine;

    @Before
    public void setUp() {
        Host.INSTANCE.startApplication(backend.baseUrl());
        machine = TripStateMachine.getInstance();
        machine.reset();
    }

    @Test
    public void idleFlowMovesFromSettingTheOriginToSettingTheDestination() {
        // A map drag from SetOriginState enters the moving variant, and its end returns to
        // SetOriginState.
        machine.dispatch(MapMoveStartedEvent.class, position);
        assertEquals(SetOriginMapMovingState.class, machine.getStateType());
        machine.dispatch(MapMoveFinishedEvent.class, position);
        assertEquals(SetOriginState.class, machine.getStateType());

        // Confirming an origin at the camera's coordinates advances to choosing the destination.
        machine.dispatch(ClickSetOriginEvent.class, new ClickSetOriginEventPayload(new ViaLatLng(51.38, -2.36)));

        assertEquals(SetDestinationState.class, machine.getStateType());
    }

    @Test
    public void wheelchairToggleIsConfirmedRequestedAndAnswered() {
        // Toggling wheelchair access asks for confirmation first; confirming enters a request
        // state, and the response event returns to SetOriginState.
        machine.dispatch(ClickToolbarWavButtonEvent.class);
        assertEquals(WavToggleConfirmationDialogState.class, machine.getStateType());
        machine.dispatch(ClickPositiveWavConfirmationEvent.class);
        assertEquals(RequestingWavToggleInOriginState.class, machine.getStateType());

        // Dispatched without a payload.
        machine.dispatch(WavToggleUpdateResponseEvent.class);

        assertEquals(SetOriginState.class, machine.getStateType());
    }

    @Test
    public void eventTheStateDoesNotAcceptIsRefused() {
        // Destination clicks are not accepted in SetOriginState: the machine stays there and
        // records an IllegalEventInStateException as its newest error instead of throwing.
        machine.dispatch(ClickSetDestinationEvent.class);

        assertEquals(SetOriginState.class, machine.getStateType());
        assertTrue(machine.getErrorHistory().get(machine.getErrorHistory().size() - 1)
                .getException() instanceof IllegalEventInStateException);
    }
}
