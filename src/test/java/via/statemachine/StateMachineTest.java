/*
 * Exercises the generic StateMachine with two String-payload states, an event accepted only in
 * IdleState, and a handler that turns that event into RideState carrying its payload. The test
 * builds the machine with a logging middleware over a silent logger, registers the handler,
 * subscribes a listener and dispatches twice. The second dispatch, made from RideState, has to be
 * refused and recorded in the error history while the state and its payload stay unchanged.
 */
package via.statemachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import via.statemachine.exceptions.IllegalEventInStateException;
import via.statemachine.logging.ILogger;
import via.statemachine.logging.LoggingMiddleware;

public class StateMachineTest {

    public static class IdleState extends State<String> {
        @Override
        public Class getPayloadClassType() {
            return String.class;
        }
    }

    public static class RideState extends State<String> {
        @Override
        public Class getPayloadClassType() {
            return String.class;
        }
    }

    /**
     * Limited to IdleState, so the machine refuses it in any other state, as the second dispatch
     * shows.
     */
    public static class BookEvent extends Event<String> {
        @Override
        public Class getPayloadClassType() {
            return String.class;
        }

        @Override
        public List<Class<? extends State>> getSupportedCurrentStates() {
            return Collections.singletonList(IdleState.class);
        }
    }

    static class BookingHandler extends EventHandler {
        BookingHandler(StateMachine stateMachine) {
            super(stateMachine);
        }

        @Override
        public List<Class<? extends Event>> getHandledEvents() {
            return Collections.singletonList(BookEvent.class);
        }

        @Override
        public State handleEvent(State state, Event event) {
            // Checks the current state before building the next; the new state takes the event's
            // payload, so dispatching "ride 1" gives RideState holding "ride 1".
            verifyRequiredState(state, event);
            return buildState(RideState.class, event.getPayload());
        }
    }

    /**
     * Discards all log output so the middleware runs without printing.
     */
    static class SilentLogger implements ILogger {
        @Override public void d(String tag, String message) { }
        @Override public void w(String tag, String message) { }
        @Override public void e(String tag, String message) { }
        @Override public void e(String tag, String message, Throwable throwable) { }
    }

    @Test
    public void eventMovesToNextStateAndIsRefusedThere() {
        StateMachine stateMachine = new StateMachine(IdleState.class,
                new LoggingMiddleware(new SilentLogger(), "via"));
        stateMachine.addEventHandler(new BookingHandler(stateMachine));
        List<Class> seen = new ArrayList<>();
        // Records each new state's class; the previous state is ignored.
        stateMachine.subscribe((state, previous) -> seen.add(state.getClass()));

        stateMachine.dispatch(BookEvent.class, "ride 1");

        assertEquals(RideState.class, stateMachine.getStateType());
        assertEquals("ride 1", stateMachine.getState().getPayload());
        assertEquals(IdleState.class, stateMachine.getPreviousStateType());
        assertTrue(seen.contains(RideState.class));

        // This booking arrives in RideState, which BookEvent does not accept: state type and
        // payload stay, and the refusal shows up as the newest error.
        stateMachine.dispatch(BookEvent.class, "ride 2");

        assertEquals(RideState.class, stateMachine.getStateType());
        assertEquals("ride 1", stateMachine.getState().getPayload());
        assertTrue(stateMachine.getErrorHistory().get(stateMachine.getErrorHistory().size() - 1)
                .getException() instanceof IllegalEventInStateException);
    }
}
