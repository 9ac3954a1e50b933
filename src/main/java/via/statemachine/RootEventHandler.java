package via.statemachine;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import via.statemachine.exceptions.InstantiationWithoutBuilderException;
import via.statemachine.exceptions.UnhandledEventException;
import via.statemachine.interfaces.IPayloadWithDisposableProperties;
import via.statemachine.logging.ILogger;
import via.statemachine.serialization.IStateSerializer;
import via.statemachine.serialization.SerializedStateHolder;

/**
 * Routes each event to the registered event handlers and records the resulting state in the state
 * history.
 */
public class RootEventHandler {

    private static final String TAG = RootEventHandler.class.getSimpleName();

    private final ILogger mLogger;
    private IStateSerializer mStateSerializer;
    // Registration order decides which handler is asked first.
    private final List<EventHandler> mEventHandlers = new CopyOnWriteArrayList<>();

    /**
     * The logger may be null, in which case nothing is logged.
     */
    public RootEventHandler(ILogger logger, IStateSerializer stateSerializer) {
        mLogger = logger;
        mStateSerializer = stateSerializer;
    }

    /**
     * Null handlers and handlers already added are ignored.
     */
    public void addEventHandler(EventHandler eventHandler) {
        if (eventHandler != null && !mEventHandlers.contains(eventHandler)) {
            mEventHandlers.add(eventHandler);
        }
    }

    /**
     * Asks, in registration order, every handler listing the event's exact class, and takes the
     * first non-null state returned. That state must come from a builder. If it asks to reuse the
     * last state and the history holds its class, the stored state is restored instead, marked as
     * reused and with its disposable payload properties disposed. The resulting state is then
     * stored in the history under its class.
     *
     * @throws UnhandledEventException when no handler lists the event, or all of them return null
     */
    public State handleEvent(State state, Event event,
                             LinkedHashMap<Class<? extends State>, SerializedStateHolder> stateHistoryMap)
            throws UnhandledEventException, InstantiationWithoutBuilderException {
        State newState = null;

        for (EventHandler eventHandler : mEventHandlers) {
            List<Class<? extends Event>> handledEvents = eventHandler.getHandledEvents();
            if (handledEvents == null || !handledEvents.contains(event.getClass())) {
                continue;
            }

            newState = eventHandler.handleEvent(state, event);
            if (newState != null) {
                log(eventHandler.getClass().getSimpleName() + " handled " + event.getClass().getSimpleName() +
                        " in state " + state.getClass().getSimpleName() + ". new state: " + newState.getClass().getSimpleName());
                break;
            }
        }

        if (newState == null) {
            throw new UnhandledEventException("No event handler handled event " + event.getClass().getSimpleName() +
                    " in state " + state.getClass().getSimpleName(), false);
        }

        newState.throwIfNotCreatedByBuilder();

        if (newState.shouldReuseLastState() && stateHistoryMap.containsKey(newState.getClass())) {
            newState = stateHistoryMap.remove(newState.getClass()).getDeserializedState();
            newState.setIsReused(true);
            if (newState.getStatePayload() instanceof IPayloadWithDisposableProperties) {
                ((IPayloadWithDisposableProperties) newState.getStatePayload()).dispose();
            }
            log("reusing the last " + newState.getClass().getSimpleName() + " from the state history");
        }

        stateHistoryMap.put(newState.getClass(), new SerializedStateHolder<>(newState, mStateSerializer, mLogger));

        return newState;
    }

    public void setStateSerializer(IStateSerializer stateSerializer) {
        mStateSerializer = stateSerializer;
    }

    private void log(String message) {
        if (mLogger != null) {
            mLogger.d(TAG, message);
        }
    }
}
