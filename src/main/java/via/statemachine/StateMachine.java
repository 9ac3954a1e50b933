/*
 * Runs a state machine that turns queued events into state transitions and reports them to
 * subscribers. dispatch queues an Event.Builder, and the call that queues the first one drains the
 * queue on the calling thread. Each event passes through the middleware chain built in the
 * constructor and ends in dispatchEvent, which asks RootEventHandler for the next state and passes
 * it a per-class map of serialized state snapshots. After a transition the current and previous
 * states are re-snapshotted and the new state's class is appended to a history list. Analytics,
 * event-dispatched listeners and then state-change listeners run in that order, and errors are
 * collected in an error history and logged through the LoggingMiddleware's logger when one was
 * given.
 */
package via.statemachine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.LinkedBlockingQueue;

import via.analytics.events.AnalyticsEvent;
import via.statemachine.analytics.AnalyticsContext;
import via.statemachine.analytics.DefaultAnalyticsLevel;
import via.statemachine.analytics.IStateMachineErrorAnalyticsLogConfig;
import via.statemachine.analytics.StateAnalyticsHandler;
import via.statemachine.analytics.StateMachineEventAnalyticsEvent;
import via.statemachine.exceptions.EventAnalyticsLoggingException;
import via.statemachine.exceptions.ExceptionHistoryElement;
import via.statemachine.exceptions.IStateMachineWarning;
import via.statemachine.exceptions.IllegalEventInStateException;
import via.statemachine.exceptions.IllegalStatePayloadException;
import via.statemachine.exceptions.InstantiationWithoutBuilderException;
import via.statemachine.exceptions.PayloadWithDisposablePropertiesException;
import via.statemachine.exceptions.StateAnalyticsLoggingException;
import via.statemachine.exceptions.StateMachineException;
import via.statemachine.exceptions.UnhandledEventException;
import via.statemachine.interfaces.Cancelable;
import via.statemachine.interfaces.Dispatcher;
import via.statemachine.interfaces.EventDispatchedListener;
import via.statemachine.interfaces.IAnalyticsTracker;
import via.statemachine.interfaces.IEventAnalyticsHandler;
import via.statemachine.interfaces.IPayloadWithDisposableProperties;
import via.statemachine.interfaces.IStateAnalyticsHandler;
import via.statemachine.interfaces.Middleware;
import via.statemachine.interfaces.SpecificStateChangeListener;
import via.statemachine.interfaces.StateChangeListener;
import via.statemachine.logging.ILogger;
import via.statemachine.logging.LoggingMiddleware;
import via.statemachine.serialization.IStateSerializer;
import via.statemachine.serialization.JacksonStateSerializer;
import via.statemachine.serialization.SerializedStateHolder;
import via.statemachine.utils.ObjectUtils;
import via.statemachine.utils.Optional;

@SuppressWarnings({ "unused"})
public class StateMachine {

    private final static String TAG = StateMachine.class.getSimpleName();
    
    // Current state, replaced on each transition and by reset; the public getters read it without
    // taking the object lock.
    protected volatile State mState;
    private volatile State mPreviousState;
    // Serialized snapshot of mState; notifySpecificStateChangeListeners compares it with
    // mSerializedPreviousStateHolder to tell whether a same-class transition changed anything.
    private SerializedStateHolder mSerializedStateHolder;
    private SerializedStateHolder mSerializedPreviousStateHolder;
    // Per-event counter bumped in handleNextEvent and read only by debug log lines.
    private Integer index = 0;
    // Pending events; the event being handled stays at the head until handleNextEvent's finally
    // block polls it, which is what dispatch's size check relies on.
    private Queue<Event.Builder> mEventsQueue = new LinkedBlockingQueue<>();
    private State mInitialState;
    private Dispatcher mDispatcher;
    // Named states stored by savePreviousState and read, popped or cleared by key.
    private final Map<String, State> mSavedPreviousStatesMap = new ConcurrentHashMap<>();
    // Holds at most one listener per runtime class, because subscribe drops any existing listener
    // of the same class first.
    private final Set<StateChangeListener> mListeners = new CopyOnWriteArraySet<>();
    private final List<SpecificStateChangeListener> mSpecificListeners = new CopyOnWriteArrayList<>();
    private final List<EventDispatchedListener> mEventDispatchedListeners = new CopyOnWriteArrayList<>();
    private LoggingMiddleware mLoggingMiddleware;
    private IStateSerializer mStateSerializer = new JacksonStateSerializer();
    private IAnalyticsTracker mAnalyticsTracker;
    private StateAnalyticsHandler mStateAnalyticsHandler;
    private IEventAnalyticsHandler mEventAnalyticsHandler;
    private DefaultAnalyticsLevel mDefaultAnalyticsLevel = DefaultAnalyticsLevel.NONE;
    private IStateMachineErrorAnalyticsLogConfig mStateMachineErrorAnalyticsLogConfig;
    // Latest serialized snapshot per state class, in insertion order, seeded with the initial
    // state; getStateInHistoryByClassType and getPreviousDifferentState read from it.
    private LinkedHashMap<Class<? extends State>, SerializedStateHolder> mStateHistoryMap;
    // State class of every transition in order, repeats included, starting with the initial state;
    // index 0 from the end is the newest.
    private List<Class<? extends State>> mStateClassHistory;
    // Shared error list; getErrorHistory returns this same list, so callers see later additions.
    ArrayList<ExceptionHistoryElement> mErrorsHistory;
    private final RootEventHandler mRootEventHandler;

    @SuppressWarnings("unchecked")
    public <T extends State> StateMachine (Class<T> initialState, Middleware... middlewares) {
        // Same as the three-argument form with no initial payload.
        this (initialState, null, middlewares);
    }

    @SuppressWarnings("unchecked")
    public <T extends State> StateMachine (Class<T> initialState,
                                           Object stateInitialPayload,
                                           Middleware... middlewares) {
        // Innermost dispatcher that hands the event to dispatchEvent; the middlewares wrap around
        // it.
        mDispatcher = (event) -> {
            dispatchEvent(event);
        };
        // Wrapping from the last middleware to the first puts middlewares[0] outermost: with A and
        // B, B wraps the base dispatcher and A wraps B, so an event runs A, then B, then
        // dispatchEvent. If several LoggingMiddleware instances are passed, the one with the
        // lowest index is kept, since it is assigned last.
        for (int i = middlewares.length - 1; i >= 0; i--) {
            Middleware middleware = middlewares[i];
            mDispatcher = middleware.create(this, mDispatcher);
            if (middleware instanceof LoggingMiddleware) {
                mLoggingMiddleware = (LoggingMiddleware) middleware;
            }
        }
        
        State.Builder initialBuilder = State.builder(initialState);
        if (stateInitialPayload != null) {
            initialBuilder.setPayload(stateInitialPayload);
        }
        // buildState records a payload error in the error history and then rethrows it, so a bad
        // initial payload fails construction.
        mInitialState = buildState(initialBuilder);
        // reset sets both current and previous state to the initial state and creates both
        // snapshot holders; it runs before any listener can be subscribed.
        reset();

        mStateHistoryMap = new LinkedHashMap<>(Collections.synchronizedMap(
                new LinkedHashMap<Class<? extends State>,SerializedStateHolder<?>>(16,0.75f, false)));

        mStateHistoryMap.put(mInitialState.getClass(),
                new SerializedStateHolder<>(mInitialState, mStateSerializer, getLogger())
        );

        mStateClassHistory = new ArrayList<>();

        mStateClassHistory.add(mInitialState.getClass());

        mErrorsHistory = new ArrayList<>(Collections.synchronizedList(new ArrayList<>()));

        // The root handler gets the logger and serializer in use at this point; setStateSerializer
        // later pushes a new serializer to it as well.
        mRootEventHandler = new RootEventHandler(getLogger(), mStateSerializer);
        
    }

    // Handlers are kept by RootEventHandler, which chooses among them when it handles each event.
    public void addEventHandler(EventHandler eventHandler) {
        mRootEventHandler.addEventHandler(eventHandler);
    }

    public void addEventHandlers(List<EventHandler> eventHandlers) {
        // A null list adds nothing.
        if (eventHandlers != null) {
            for (EventHandler eventHandler : eventHandlers) {
                addEventHandler(eventHandler);
            }
        }
    }

    private void dispatchEvent(Event event) {
        // Kept so the state before this event can be disposed, stored as the previous state and
        // passed to the listeners after the transition.
        State oldState = mState;

        try {
            // Handle event analytics.
            if (isAnalyticsEnabled()) {
                try {
                    // Failures in event analytics are recorded but do not stop the transition.
                    trackEventAnalyticsLogs(mState, event);
                } catch (Exception e) {
                    printError(new ExceptionHistoryElement(mState, event,
                            new EventAnalyticsLoggingException(e, event.getClass(), 
                                    mState.getClass(), false)));
                }
            }
            
            // The root handler works on the state taken from the snapshot holder rather than on
            // mState itself, and that state's disposable payload properties are disposed first.
            State newState = mSerializedStateHolder.getDeserializedState();
            disposeStatePayloadProperties(event, newState, mState);

            // The root handler may read the per-class snapshots when it picks the next state.
            mState = mRootEventHandler.handleEvent(newState, event, mStateHistoryMap);
            mSerializedStateHolder.setState(mState);
            mStateClassHistory.add(mState.getClass());
            // The outgoing state's disposable payload properties are released only after the new
            // state is stored and recorded in the class history.
            disposeStatePayloadProperties(event, oldState, oldState);
            mPreviousState = oldState;
            mSerializedPreviousStateHolder.setState(mPreviousState);

            getLogger().d(TAG, "state transition " +
            LoggingMiddleware.indexOfStateTransition + ": new state: " + getStateType().getSimpleName());
            getLogger().d(TAG, "new state specifics: \n" + mState.toString());
            
            // Handle state analytics.
            if (isAnalyticsEnabled()) {
                try {
                    trackStateAnalyticsLogs(mState, mPreviousState);
                } catch (Exception e) {
                    printError(new ExceptionHistoryElement(mState, event,
                            new StateAnalyticsLoggingException(e, event.getClass(), 
                                    mState.getClass(), mPreviousState.getClass(), false)));
                }
            }
            // Event-dispatched listeners are called before state-change listeners, and both only
            // on a successful transition.
            notifyEventDispatchedListeners(event);
            notifyStateChange();
        } catch (InstantiationWithoutBuilderException e) {
            // Each catch records the error unless it was already written, then rethrows a copy
            // marked as written so handleNextEvent does not record it again.
            // UnhandledEventException is rethrown without being recorded here.
            if (!e.wasWrittenToErrorHistory())
                printError(new ExceptionHistoryElement(mState, event, e));
            throw new InstantiationWithoutBuilderException(e, true);
        } catch (IllegalEventInStateException e) {
            if (!e.wasWrittenToErrorHistory())
                printError(new ExceptionHistoryElement(mState, event, e));
            throw new IllegalEventInStateException(mState, event, e.getMessage(), true);
        } catch (UnhandledEventException e) {
            throw new UnhandledEventException(e.getMessage(), true);
        } catch (StateMachineException e) {
            if (!e.wasWrittenToErrorHistory())
                printError(new ExceptionHistoryElement(mState, event, e));
            throw new StateMachineException(e, true);
        } catch (Exception e) {
            printError(new ExceptionHistoryElement(mState, event, e));
            throw new StateMachineException(e, true);
        }
    }
    // Disposes newState's payload only when it implements IPayloadWithDisposableProperties. A
    // failure is recorded against oldState as a PayloadWithDisposablePropertiesException and is
    // not rethrown.
    private void disposeStatePayloadProperties(Event event,State newState, State oldState) {
        try {
            if (newState.getStatePayload() instanceof IPayloadWithDisposableProperties) {
                IPayloadWithDisposableProperties payloadWithDisposablePropertiesWrapper =
                        (IPayloadWithDisposableProperties) newState.getStatePayload();
                payloadWithDisposablePropertiesWrapper.dispose();
            }
        } catch (Exception e) {
            printError(new ExceptionHistoryElement(oldState, event,
                    new PayloadWithDisposablePropertiesException(e)));
        }
    }

    // On IllegalStatePayloadException the error is recorded and flagged as written before it is
    // rethrown, so outer handlers skip logging it a second time.
    public State buildState (State.Builder stateBuilder) {
        try {
            return stateBuilder.build();
        } catch (IllegalStatePayloadException e) {
            printError(new ExceptionHistoryElement(mState, null, e));
            e.setWasWrittenToErrorHistory(true);
            throw  e;
        }
    }

    public void clearSavedPreviousStatesByKey() {
        mSavedPreviousStatesMap.clear();
    }

    @SuppressWarnings("unchecked")
    public void dispatch(Event.Builder eventBuilder) {
        // The lock covers both the enqueue and the drain, so a second thread's dispatch waits
        // until the whole queue is empty. A dispatch from inside a handler or listener on the same
        // thread re-enters the lock, finds a size above one and only enqueues.
        synchronized (this) {
            try {
                mEventsQueue.add(eventBuilder);
            } catch (IllegalStateException e) {
                printError(new ExceptionHistoryElement(getState(), eventBuilder.build(), e));
            }
            // Only start processing when no other event is being handled.
            if (mEventsQueue.size() == 1) {
                new HandleNextEventRunnable().run();
            }
        }
    }
    
    // Runs synchronously on the caller's thread through run(); no separate thread is started.
    private class HandleNextEventRunnable implements Runnable {
        @Override
        public void run() {
            InstantiationWithoutBuilderException failure = null;
            // Every queued event is attempted even after an InstantiationWithoutBuilderException.
            // Only the first such exception is kept and thrown once the queue is empty.
            while (!mEventsQueue.isEmpty()) {
                Optional<Event.Builder> nextEvent;
                nextEvent = Optional.of(mEventsQueue.peek());
                if (nextEvent.isPresent()) {
                    try {
                        handleNextEvent(nextEvent.get());
                    } catch (InstantiationWithoutBuilderException e) {
                        if (failure == null) {
                            failure = e;
                        }
                    }
                }
            }
            if (failure != null) {
                throw failure;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void handleNextEvent(Event.Builder eventBuilder) {
        index = index + 1;
        logDebug("race condition line A - The index is " + index);
        try {
            Event event = eventBuilder.build();
            logDebug("race condition line B - The index is " + index);
            // The call goes through the outermost middleware; dispatchEvent runs only if each
            // middleware passes the event on.
            mDispatcher.dispatch(event);
        } catch (InstantiationWithoutBuilderException e) {
            throw e;
        } catch (StateMachineException e) {
            if (!e.wasWrittenToErrorHistory()) {
                // The temporary event from the builder labels the error, because the failure may
                // have come from build() itself, before any Event existed.
                printError(new ExceptionHistoryElement(getState(),
                        eventBuilder.getTemporaryEventWithTypeForException(), e));
            }
        } catch (Exception e) {
            printError(new ExceptionHistoryElement(getState(),
                    eventBuilder.getTemporaryEventWithTypeForException(), e));
        } finally {
            logDebug("race condition line C - The index is " + index);
            // Removing the head only here keeps it in the queue while it is handled. Both a normal
            // return and any exception pass through this line, so a failing event never blocks
            // later ones.
            mEventsQueue.poll();
        }
    }

    private void logDebug(String message) {
        ILogger logger = getLogger();
        if (logger != null) {
            logger.d(TAG, message);
        }
    }

    // All three must be set; setAnalyticsTracker always creates a StateAnalyticsHandler, so in
    // practice this depends on the tracker and the event handler passed to it.
    private boolean isAnalyticsEnabled() {
        return mAnalyticsTracker != null &&
                mStateAnalyticsHandler != null &&
                mEventAnalyticsHandler != null;
    }

    private void notifyEventDispatchedListeners(Event event) {
        for (EventDispatchedListener listener : mEventDispatchedListeners) {
            listener.onEventDispatched(event);
        }
    }
    
    @SuppressWarnings("unchecked")
    private void notifySpecificStateChangeListeners() {
        State oldState = mPreviousState;
        // Class comparison only; payload differences are detected by comparing the two serialized
        // snapshots.
        boolean statesAreEqual = ObjectUtils.safeClassEquals(oldState,mState);
        boolean payloadChanged = !(statesAreEqual && mSerializedStateHolder.getSerializedState()
                .equals(mSerializedPreviousStateHolder.getSerializedState()));
        
        // An empty transition (same class, same serialized form, no forced notification) only logs
        // a warning, and no specific listener is called.
        if (statesAreEqual && !payloadChanged && !mState.shouldForceNotifyListeners()) {
            // the states are equal and the payloads weren't changed 
            // so there is an "empty" state transition  
            if (mLoggingMiddleware != null) {
                mLoggingMiddleware.getLogger().w(TAG, "state transition " +
                        LoggingMiddleware.indexOfStateTransition + ": " +
                        "new state " + mState.getClass().getSimpleName() +
                        " was created without change");
            }
            
            return;
        }
        
        // Each listener gets at most one callback. A listener whose type matches the new state
        // gets PAYLOAD_CHANGED for a same-class, unforced transition and STATE_ENTERED otherwise.
        // If it matches only the old state it gets STATE_EXITED. Example: going from A to B, a
        // listener for A gets STATE_EXITED, while a listener for a common supertype of A and B
        // gets STATE_ENTERED, because the new state is checked first.
        for (SpecificStateChangeListener specificListener : mSpecificListeners) {
            try {
              
                SpecificStateChangeListener.StateChangeType stateChangeType = null;

                if (specificListener.getType().isInstance(mState)) {
                    if (statesAreEqual && !mState.shouldForceNotifyListeners()) { // Re-create same state (possible with different payload)
                        stateChangeType = SpecificStateChangeListener.StateChangeType.PAYLOAD_CHANGED;
                    } else { // New state entered
                        stateChangeType = SpecificStateChangeListener.StateChangeType.STATE_ENTERED;
                    }
                    
                } else if (specificListener.getType().isInstance(oldState)) {
                    stateChangeType = SpecificStateChangeListener.StateChangeType.STATE_EXITED;
                }
                if (stateChangeType != null) {
                    specificListener.onStateChanged(mState, oldState, stateChangeType);
                }
            } catch (ClassCastException e) {
                mLoggingMiddleware.getLogger().e(TAG, e.getMessage() + "\n" + 
                        "StateChangeListener ParentState generic type not defined");
                // A ClassCastException is logged and rethrown, which stops the remaining
                // listeners; a ClassNotFoundException is logged and the loop goes on.
                throw e;
            } catch (ClassNotFoundException e) {
                mLoggingMiddleware.getLogger().e(TAG, e.getMessage() + "\n" +
                        "StateChangeListener ParentState generic type not defined");
            }
        }
    }
   
    private void notifyStateChangeListeners() {
        for (StateChangeListener stateChangeListener : mListeners) {
            stateChangeListener.onStateChanged(mState, mPreviousState);
        }
    }

    private void printError(ExceptionHistoryElement newException) {
        // Before recording the new error, the earlier errors are logged as a comma-separated list
        // in brackets. Each entry joins the state, event and exception simple names with no
        // separator, with "::" in place of a missing state or event. Example: state Idle, no
        // event, exception Boom gives "[Idle::Boom]".
        if (mLoggingMiddleware != null && getErrorHistory().size() > 0) {
            StringBuilder errorsHistoryString = new StringBuilder("[");
            boolean firstError = true;
            for (ExceptionHistoryElement exceptionHistoryElement : getErrorHistory()) {
                errorsHistoryString.append(firstError ? "" : ",");
                firstError = false;
                errorsHistoryString.append(
                        exceptionHistoryElement.getState() != null ?
                                exceptionHistoryElement.getState().getClass().getSimpleName(): "::");
                errorsHistoryString.append(
                        exceptionHistoryElement.getEvent() != null ?
                                exceptionHistoryElement.getEvent().getClass().getSimpleName(): "::");
                errorsHistoryString.append(
                        exceptionHistoryElement.getException() != null ?
                                exceptionHistoryElement.getException().getClass().getSimpleName(): "");
            }
            errorsHistoryString.append("]");

            String error = "Got " + getErrorHistory().size() + " other past errors in the statemachine: "+ errorsHistoryString;
            // Exceptions that implement IStateMachineWarning are logged at warning level and all
            // others at error level, both for the summary and for the new entry.
            if (newException.getException() instanceof IStateMachineWarning) {
                getLogger().w(TAG, error);
            } else {
                getLogger().e(TAG, error);
            }
        }

        mErrorsHistory.add(newException);
        if (newException.getException() instanceof IStateMachineWarning) {
            getLogger().w(TAG, newException.toString());
        } else {
            getLogger().e(TAG, newException.toString());
        }
    }
    
    // Sets a state directly from a class and payload under the object lock, without going through
    // any event or middleware.
    private <T extends State, P extends Object> void setState (Class<T> stateType, 
                                                              P newStatePayload) {
        synchronized (this) {
            try {
                mPreviousState = getState();
                mSerializedPreviousStateHolder.setState(mPreviousState);
                State.Builder newStateBuilder = State.builder(stateType);
                if (newStatePayload != null) {
                    newStateBuilder.setPayload(newStatePayload);
                }
    
                mState = newStateBuilder.build();
                mSerializedStateHolder.setState(mState);

                // Fails for a state built outside its builder before it can reach the history or
                // the listeners.
                mState.throwIfNotCreatedByBuilder();
                
                // A reusable state whose class is already in the history is swapped for that
                // stored snapshot, marked as reused, and has its disposable payload properties
                // disposed. The stored entry is removed and then put back below with the state
                // actually in use.
                if (mState.shouldReuseLastState() && mStateHistoryMap.containsKey(mState.getClass())) {
                   mState = mStateHistoryMap.remove(mState.getClass()).getDeserializedState();
                   mState.setIsReused(true);
                    if (mState.getStatePayload() instanceof IPayloadWithDisposableProperties) {
                        IPayloadWithDisposableProperties statePayloadStateWrapper =
                                (IPayloadWithDisposableProperties) mState.getStatePayload();
                        statePayloadStateWrapper.dispose();
                    }
                }
                
                mStateHistoryMap.put(mState.getClass(), new SerializedStateHolder<>(mState, mStateSerializer,
                        getLogger()));
                mStateClassHistory.add(mState.getClass());

                // Puts back the base dispatcher, without any middleware, if none is set.
                if (mDispatcher == null) {
                    mDispatcher = (event) -> {
                        dispatchEvent(event);
                    };
                }

                notifyStateChange();
            } catch (StateMachineException e) {
                if (!e.wasWrittenToErrorHistory()) {
                    ExceptionHistoryElement newError = new ExceptionHistoryElement(mState, null, e);
                    printError(newError);
                    mErrorsHistory.add(newError);
                }
            } catch (Exception e) {
                mErrorsHistory.add(new ExceptionHistoryElement(mState, null, e));
            }
        }
    }

    private void trackAnalyticsLogs(List<? extends AnalyticsEvent> analyticsEvents) {
        if (analyticsEvents != null) {
            for (AnalyticsEvent analyticsEvent : analyticsEvents) {
                mAnalyticsTracker.trackAnalyticsLog(analyticsEvent);
            }
        }
    }

    // Event analytics are looked up by the event's exact class. Each configured analytics event
    // gets its parameters from the current state, the event and AnalyticsContext's parameters for
    // that analytics class before it is tracked. A missing entry tracks nothing.
    private void trackEventAnalyticsLogs(State state, Event event) {
        List<StateMachineEventAnalyticsEvent> analyticsEvents =
                mEventAnalyticsHandler.getAnalyticsLogsMap().get(event.getClass());

        if (analyticsEvents != null) {
            for (StateMachineEventAnalyticsEvent analyticsEvent : analyticsEvents) {
                analyticsEvent.setStatesAndGenerateAnalyticsLogParams(state, event,
                        AnalyticsContext.getInstance().getParametersForAnalyticsLog(analyticsEvent.getClass()));
            }
        }

        trackAnalyticsLogs(analyticsEvents);
    }

    // The wrapped state handler decides which analytics events a transition from previousState to
    // state produces.
    private void trackStateAnalyticsLogs(State state, State previousState) {
        List<? extends AnalyticsEvent> analyticsEvents = mStateAnalyticsHandler
                .getStateAnalyticsLogs(state, previousState);
        trackAnalyticsLogs(analyticsEvents);
    }

    // Shorthand that wraps the event type in a builder with no payload.
    public void dispatch(Class<? extends Event> eventType) {
        dispatch(new Event.Builder(eventType));
    }

    public void dispatch(Class<? extends Event> eventType, Object payload) {
        dispatch(new Event.Builder(eventType).setPayload(payload));
    }

    public void enableDefaultAnalytics(DefaultAnalyticsLevel analyticsLevel,
                                       IStateMachineErrorAnalyticsLogConfig analyticsConfig) {
        // A null level is ignored and both existing values stay as they are.
        if (analyticsLevel != null) {
            mDefaultAnalyticsLevel = analyticsLevel;
            mStateMachineErrorAnalyticsLogConfig = analyticsConfig;
        }
    }

    public ArrayList<ExceptionHistoryElement> getErrorHistory() {
        return mErrorsHistory;
    }

    public ILogger getLogger() {
        // Returns null when no LoggingMiddleware was passed to the constructor.
        return mLoggingMiddleware != null ? mLoggingMiddleware.getLogger() : null;
    }
    
    // Walks the class history from the newest entry back and returns the stored snapshot of the
    // first class that differs from the current one. Example: history [A, B, B] with current B
    // gives A's snapshot. The snapshot is the latest one kept for that class, not necessarily the
    // one from that point in history. Returns null when every entry has the current class.
    public State getPreviousDifferentState() {
        ListIterator<Class<? extends State>> classIterator = mStateClassHistory.listIterator(mStateClassHistory.size());
        while ( classIterator.hasPrevious()) {
            Class<? extends State> stateClass = classIterator.previous();
            if (stateClass != mState.getClass()) {
                return mStateHistoryMap.get(stateClass).getDeserializedState();
            }
        }
        return null;
    }

    public State getPreviousState () {
        return mPreviousState;
    }

    public Class getPreviousStateType() {
        return mPreviousState != null ? mPreviousState.getClass() : null;
    }

    @SuppressWarnings("unchecked")
    public <T extends State> T getSavedPreviousStateByKey(String key) {
        if (mSavedPreviousStatesMap.containsKey(key)) {
            try {
                return (T) mSavedPreviousStatesMap.get(key);
            } catch (ClassCastException e) {
                return null;
            }
        }
        return null;
    }
   
    public State getState() {
        return mState;
    }
    
    public Class<? extends State> getStateClassFromStateHistoryByIndexFromTheEnd(int indexFromEnd) {
        // indexFromEnd 0 is the newest entry. With 3 entries, 1 gives element 1 and 2 gives the
        // initial state; values outside 0..size-1 throw IndexOutOfBoundsException.
        return mStateClassHistory.get(mStateClassHistory.size() - 1 - indexFromEnd);
    }
    
    public <StateType extends  State> StateType getStateInHistoryByClassType(Class<StateType> tClass) {
        StateType stateInHistory;
        // Matches the exact class key only, so a subclass stored in the history is not returned
        // for its superclass.
        if (mStateHistoryMap.containsKey(tClass)) {
            stateInHistory = (StateType) mStateHistoryMap.get(tClass).getDeserializedState();
        } else {
            stateInHistory = null;
        }
        return stateInHistory;
    }
    
    public IStateSerializer getStateSerializer() {
        return mStateSerializer;
    }
    
    public Class getStateType () {
        return mState.getClass();
    }

    public boolean isPreviousStateClassEquals(Class stateClass) {
        // Exact class match; isPreviousStateInstanceOf also accepts subclasses.
        return mPreviousState != null && stateClass.equals(mPreviousState.getClass());
    }

    public boolean isPreviousStateInstanceOf (Class stateClass) {
        return mPreviousState != null && stateClass.isAssignableFrom(mPreviousState.getClass());
    }

    public boolean isStateClassEquals(Class stateClass) {
        return mState != null && stateClass.equals(mState.getClass());
    }
    
    public boolean isStateInstanceOf(Class stateClass) {
        return mState != null && stateClass.isAssignableFrom(mState.getClass());
    }

    // General listeners are notified before specific ones.
    protected void notifyStateChange() {
        notifyStateChangeListeners();
        notifySpecificStateChangeListeners();
    }
    
    public <T extends State> T popSavedPreviousStateByKey(String key) {
        State savedPreviousState = getSavedPreviousStateByKey(key);
        // The entry is removed only when a non-null state was found for the key.
        if (savedPreviousState != null) {
            removeSavedPreviousStateByKey(key);
        }

        return (T) savedPreviousState;
    }

    public void removeSavedPreviousStateByKey(String key) {
        mSavedPreviousStatesMap.remove(key);
    }

    // Later lookups of this class in getStateInHistoryByClassType return null until a new state of
    // the class is stored.
    public void removeStateFromHistoryByClassType(Class<? extends State> stateClass) {
        if (mStateHistoryMap.containsKey(stateClass)) {
            mStateHistoryMap.remove(stateClass);
        }
    }
    
    // Clears only the current and previous state. The class history, the per-class snapshots, the
    // saved states and the error history are left as they are.
    public State reset() {
        mState = mInitialState;
        mSerializedStateHolder = new SerializedStateHolder<>(mState, mStateSerializer, getLogger());
        mPreviousState = mInitialState;
        mSerializedPreviousStateHolder = new SerializedStateHolder<>(mPreviousState, mStateSerializer,
                getLogger());
        // Since current and previous are now the same object, specific listeners are called only
        // when the snapshots differ or the state forces notification.
        notifyStateChange();
        return mState;
    }
    
    @SuppressWarnings("unchecked")
    public <T extends State> void savePreviousState(String key, T state) {
        // Saves a serialized copy; falls back to the given state when copying fails.
        T savedState = state;
        try {
            savedState = (T) mStateSerializer.deserialize(mStateSerializer.serializeState(state),
                    state.getClass());
        } catch (Exception e) {
            ExceptionHistoryElement newError = new ExceptionHistoryElement(state, null, e);
            printError(newError);
        } finally {
            mSavedPreviousStatesMap.put(key, savedState);
        }
    }

    // Passing a null tracker or a null event handler turns analytics off for dispatchEvent.
    public void setAnalyticsTracker(IAnalyticsTracker analyticsTracker,
                                    IStateAnalyticsHandler stateAnalyticsHandler,
                                    IEventAnalyticsHandler eventAnalyticsHandler) {
        mAnalyticsTracker = analyticsTracker;
        mStateAnalyticsHandler = new StateAnalyticsHandler(stateAnalyticsHandler);
        mEventAnalyticsHandler = eventAnalyticsHandler;
    }
    
    public void setStateSerializer(IStateSerializer stateSerializer) {
        mStateSerializer = stateSerializer;
        // Both holders are rebuilt so later snapshots use the new serializer; per-class history
        // entries created earlier are not rebuilt here.
        mSerializedStateHolder = new SerializedStateHolder<>(mState, mStateSerializer, getLogger());
        mSerializedPreviousStateHolder = new SerializedStateHolder<>(mPreviousState, mStateSerializer,
                getLogger());
        mRootEventHandler.setStateSerializer(stateSerializer);
    }
    
    public void subscribe(StateChangeListener stateChangeListener) {
        
        // Any listener of the same runtime class as the new one is replaced, so subscribing a
        // second instance of a class drops the first.
        List<StateChangeListener> listenerForReplace = new ArrayList<>();
        for (StateChangeListener outlierStateChangeListener : mListeners) {
            if (outlierStateChangeListener.getClass().equals(stateChangeListener.getClass())) {
                listenerForReplace.add(outlierStateChangeListener);
            }
        }
        
        mListeners.removeAll(listenerForReplace);
        mListeners.add(stateChangeListener);

    }

    public Cancelable subscribeToEventDispatched(EventDispatchedListener eventDispatchedListener) {
        // No replacement is done here, so the same listener can be added twice; the returned
        // Cancelable removes one occurrence.
        mEventDispatchedListeners.add(eventDispatchedListener);
        return () -> mEventDispatchedListeners.remove(eventDispatchedListener);
    }

    public Cancelable subscribeToState(SpecificStateChangeListener specificStateChangeListener) {
        List<SpecificStateChangeListener> listenerForReplace = new ArrayList<>();
        for (SpecificStateChangeListener outlierStateChangeListener : mSpecificListeners) {
            if (outlierStateChangeListener.getClass().equals(specificStateChangeListener.getClass())) {
                listenerForReplace.add(outlierStateChangeListener);
            }
        }

        mSpecificListeners.removeAll(listenerForReplace);
        mSpecificListeners.add(specificStateChangeListener);

        // The Cancelable removes this exact instance; calling it after the listener was replaced
        // does nothing.
        return () -> mSpecificListeners.remove(specificStateChangeListener);
    }

    public Cancelable subscribeToStateAndNotify(SpecificStateChangeListener specificStateChangeListener) {
        Cancelable cancelable = subscribeToState(specificStateChangeListener);
        // Notifies all listeners, general and specific, about the current and previous states, and
        // the same empty-transition check applies.
        notifyStateChange();
        return cancelable;
    }

    public void unsubscribe(StateChangeListener stateChangeListener) {
        // Same effect as unsubscribeListener.
        mListeners.remove(stateChangeListener);
    }
    
    public void unsubscribeListener(StateChangeListener stateChangeListener) {
        mListeners.remove(stateChangeListener);
    }
}
