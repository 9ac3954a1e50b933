/*
 * Provides a base AndroidViewModel that mirrors a state machine's current state into LiveData and
 * tells data binding when it changes. attachStateMachine registers the model with the machine. The
 * machine then calls notifyDatabindingOnStateChanged, which stores the state after replacing
 * states of another type with null. It also calls onStateChanged, which records the change type
 * and previous state class and may post an alert-dialog action. The resolve methods let bound
 * expressions read a value from the stored state through a mapper, falling back to a default when
 * the state has another type or the mapper fails. Dialog button clicks become events dispatched
 * back to the same state machine.
 */
package via.smvvm;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import via.smvvm.payload.AlertDialogPayload;
import via.smvvm.payload.AlertDialogPayloadHolder;
import via.statemachine.Event;
import via.statemachine.State;
import via.statemachine.StateInterface;
import via.statemachine.interfaces.Cancelable;
import via.statemachine.interfaces.SpecificStateChangeListener;
import via.statemachine.utils.ObjectUtils;

//TODO: split into multiple classes. consider creating 2 - one with transitionHandlers and one with actionObservers, maybe one more with states
public abstract class BaseViewModel<RelevantState extends State> extends AndroidViewModel implements Observable, SpecificStateChangeListener<RelevantState>, DatabindingStateListener {
    private static final String TAG = BaseViewModel.class.getSimpleName();

    /**
     * notifyPropertyChangeCallbacks fires every callback registered here with field id 0.
     */
    private PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    /**
     * The state bindings read. It is null before the first notification and whenever the machine's
     * state is not of this model's type.
     */
    private MutableLiveData<RelevantState> stateLiveData = new MutableLiveData<>();
    /**
     * Actions with the alert-dialog code go to alertDialogLiveData and all others go here, so the
     * two streams can have separate observers.
     */
    private MutableLiveData<ActionEvent> actionLiveData = new MutableLiveData<>();
    private MutableLiveData<ActionEvent> alertDialogLiveData = new MutableLiveData<>();

    /**
     * Held weakly so this reference does not keep the activity from being collected.
     */
    protected WeakReference<FragmentActivity> mActivityRef;
    private Cancelable stateSubscription;
    private ViewModelStateMachine stateMachine;
    /**
     * Overwritten by onStateChanged on each change it receives.
     */
    private StateChangeType stateChangeType;
    private Class<? extends State> previousStateClass;
    /**
     * Set to true by the first update that notifies bindings and not reset anywhere in this class;
     * shouldNotifyStateChange reads it.
     */
    private boolean pendingNotification = false;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Maps the state passed in, not necessarily the stored one. It goes through resolveStateValue,
     * with defaultValue also passed to ObjectUtils.resolveOrElse.
     */
    private <CLS extends RelevantState, T> T resolveValueForState(State state, Class<CLS> stateType, StateMapper<CLS, T> abstractivizer, @Nullable T defaultValue) {
        return ObjectUtils.resolveOrElse(() -> {
            return (T) resolveStateValue(stateType, state, abstractivizer, defaultValue);
        }, defaultValue);
    }

    /**
     * Maps the stored state when its class implements interfaceType. A NullPointerException is
     * swallowed without logging; this happens when no state is stored yet and getCurrentState
     * returns null. Any other throwable is logged, and both cases return defaultValue.
     */
    @SuppressWarnings("unchecked")
    private Object resolveInterfaceValue(Class interfaceType, StateInterfaceMapper abstractivizer, Object defaultValue) {
        try {
            if (interfaceType.isAssignableFrom(getCurrentState().getClass())) {
                return abstractivizer.map(getCurrentState());
            }
        } catch (final NullPointerException ignored) {
            // nothing unusual - the resolveInterfaceValue method should be called in a lot of places
            // but in initialization time we can rise NPE so catch it silently
        } catch (Throwable throwable) {
            getStateMachine().getLogger().e(
                    BaseViewModel.class.getSimpleName(),
                    "Can not return values from interface: " + (interfaceType == null ? "null" : (interfaceType.getSimpleName() + ". current state = " + getCurrentState())), throwable);
        }

        return defaultValue;
    }

    /**
     * Like resolveStateValue, but it checks the stored state. A null stored state fails
     * isInstance, so defaultValue is returned before the first state arrives.
     */
    @SuppressWarnings("unchecked")
    private Object resolveStateClassValue(Class stateType, StateMapper abstractivizer, Object defaultValue) {
        try {
            if (stateType.isInstance(stateLiveData.getValue())) {
                return abstractivizer.map(stateLiveData.getValue());
            }
        } catch (Throwable throwable) {
            getStateMachine().getLogger().e(
                    BaseViewModel.class.getSimpleName(),
                    "Can not return values from class: " + (stateType == null ? "null" : stateType.getSimpleName()), throwable);
        }

        return defaultValue;
    }

    /**
     * Tries each class in order and maps with the first one the stored state is an instance of. A
     * null or empty collection gives defaultValue. If a class or the mapper throws, the error is
     * logged and the loop moves on to the next class.
     */
    @SuppressWarnings("unchecked")
    private Object resolveFromCollectionOfClasses(Collection classes, StateMapper abstractivizer, Object defaultValue) {

        if (classes == null || classes.size() <= 0) {
            return defaultValue;
        } else {
            for (Class currType : (Collection<Class>) classes) {
                try {
                    if (currType.isInstance(stateLiveData.getValue())) {
                        return abstractivizer.map(stateLiveData.getValue());
                    }
                } catch (Throwable throwable) {
                    getStateMachine().getLogger().e(
                            BaseViewModel.class.getSimpleName(),
                            "Can not return value from class: " + (currType == null ? "null" : currType.getSimpleName()), throwable);
                }
            }
        }

        return defaultValue;
    }

    /**
     * Same loop as resolveFromCollectionOfClasses, reached through resolveValueFromCollection.
     */
    @SuppressWarnings("unchecked")
    private Object resolveFromCollectionOfStates(Collection states, StateMapper abstractivizer, Object defaultValue) {
        if (states == null || states.size() <= 0) {
            return defaultValue;
        } else {
            for (Class currType : (Collection<Class>) states) {
                try {
                    if (currType.isInstance(stateLiveData.getValue())) {
                        return abstractivizer.map(stateLiveData.getValue());
                    }
                } catch (final Throwable throwable) {
                    getStateMachine().getLogger().e(
                            BaseViewModel.class.getSimpleName(),
                            "Can not return value from class: " + (currType == null ? "null" : currType.getSimpleName()), throwable);
                }
            }
        }

        return defaultValue;
    }

    /**
     * Example: with stateType A and a state of subclass B, isInstance is true and the mapper runs
     * on the B state. With an unrelated state C, or a null state, defaultValue is returned without
     * calling the mapper.
     */
    @SuppressWarnings("unchecked")
    private Object resolveStateValue(Class stateType, State state, StateMapper abstractivizer, Object defaultValue) {
        try {
            if (stateType.isInstance(state)) {
                return abstractivizer.map(state);
            }
        } catch (Throwable throwable) {
            getStateMachine().getLogger().e(
                    BaseViewModel.class.getSimpleName(),
                    "Can not return values from class: " + (stateType == null ? "null" : stateType.getSimpleName()), throwable);
        }

        return defaultValue;
    }

    /*

    Dialog

    */

    private void onNegativeButtonClick(State fromState, DialogInterface dialog, int which) {
        fireNegativeEvent(fromState);
    }

    private void onPositiveButtonClick(State fromState, DialogInterface dialog, int which) {
        firePositiveEvent(fromState);
    }

    /**
     * The listeners capture the state that showed the dialog. A click therefore picks its event
     * from that state, even if the machine has moved on since. The dialog is then posted under the
     * alert-dialog code, so it reaches alertDialogLiveData.
     */
    private void showAlertDialog(AlertDialogPayload payload, State state) {

        Object dialog = createAlertDialog(payload,
                (dialogInterface, i) -> onNegativeButtonClick(state, dialogInterface, i),
                (dialogInterface, i) -> onPositiveButtonClick(state, dialogInterface, i));

        postAction(new ActionEvent<>("SHOW_ALERT_DIALOG_ACTION", dialog));
    }

    /**
     * Stores without notifying bindings.
     */
    private void updateState(RelevantState state) {
        stateLiveData.setValue(state);
    }

    /**
     * The state is stored first because shouldNotifyStateChange reads the stored value. The
     * pending flag is set before the callbacks fire.
     */
    private void updateStateAndNotify(RelevantState state) {
        stateLiveData.setValue(state);
        if (shouldNotifyStateChange()) {
            pendingNotification = true;
            notifyPropertyChangeCallbacks();
        }
    }

    /**
     * Requires an exact class match, so a subclass of a listed state class does not count. Models
     * that are not a DialogEventProvider never show dialogs.
     */
    private boolean hasDialogForState(@NonNull final State state) {
        if (this instanceof DialogEventProvider) {
            for (final Class stateClass : ((DialogEventProvider) this).getDialogStateClasses()) {
                if (state.getClass().equals(stateClass)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Fires the positive button event
     * @param fromState - the state from which to fire the event
     */
    private void firePositiveEvent(final State fromState) {
        // The cast holds because dialogs are only built after hasDialogForState has confirmed that
        // this model implements DialogEventProvider.
        final DialogEventProvider eventProvider = (DialogEventProvider) this;
        final Class<? extends Event> positiveEventClass = eventProvider.getPositiveEventClass(fromState);
        final Object positivePayload = eventProvider.getPositivePayload(fromState, positiveEventClass);

        dispatchDialogEvent(positiveEventClass, fromState, positivePayload);
    }

    /**
     * Fires the negative button event
     * @param fromState - the state from which to fire the event
     */
    private void fireNegativeEvent(final State fromState) {
        final DialogEventProvider eventProvider = (DialogEventProvider) this;
        final Class<? extends Event> negativeEventClass = eventProvider.getNegativeEventClass(fromState);
        final Object negativePayload = eventProvider.getNegativePayload(fromState, negativeEventClass);

        dispatchDialogEvent(negativeEventClass, fromState, negativePayload);
    }

    /**
     * Dispatches the given event with the given payload (if not null) to the state machine
     * @param eventClass - the event to be dispatched
     * @param fromState - the state from which the event should be dispatched
     * @param payload - the event payload
     */
    private void dispatchDialogEvent(final Class<? extends Event> eventClass, final State fromState, final Object payload) {
        // A missing event class is logged, not dispatched. A null payload selects the plain event
        // and any other payload is attached to it.
        if (eventClass != null) {
            if (payload == null) {
                fireEvent(eventClass);
            } else {
                fireEventWithPayload(eventClass, payload);
            }
        } else {
            getStateMachine().getLogger().e(BaseViewModel.class.getSimpleName(),
                    "onDialogNegativeBtnClickListener: no event found to be fired from state " + fromState.getClass());
        }
    }

    /*

    Getters and Setters

     */

    public State getPreviousState() {
        return getStateMachine().getPreviousState();
    }


    /**
     * Returns null when getType throws ClassNotFoundException.
     */
    public Class<? extends State> getStateType() {
        try {
            return getType();
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Returns a new empty list on each call unless overridden.
     */
    public List<Integer> getActivityRequestCodes() {
        return new ArrayList<>();
    }

    public RelevantState getCurrentState() {
        return stateLiveData.getValue();
    }

    /**
     * Null until attachStateMachine has been called.
     */
    protected ViewModelStateMachine getStateMachine() {
        return stateMachine;
    }

    /**
     * @param requestCode
     * @param resultCode
     * @param data
     * @return true if the onActivityResult was consumed, otherwise false
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // By default, nothing is consumed.
        return false;
    }

    /*

    Resolvers

     */

    public <Interface extends StateInterface, T> T resolveInterfaceValueOrDefault(Class<Interface> stateInterfaceType, StateInterfaceMapper<Interface, T> abstractivizer, @Nullable T defaultValue) {
        // See resolveInterfaceValue for the cases that fall back to defaultValue.
        return ObjectUtils.resolveOrElse(() -> {
            return (T) resolveInterfaceValue(stateInterfaceType, abstractivizer, defaultValue);
        }, defaultValue);
    }

    /**
     * Exclusions are checked first. If the stored state is an instance of any excluded class,
     * defaultValue is returned without calling the mapper, even when it also matches stateType.
     * Example: with stateType A and excluded B, a stored state of class B (which extends A) yields
     * defaultValue, and a plain A state is mapped.
     */
    public <CLS extends RelevantState, T> T resolveValueUnlessExcluded(Class<CLS> stateType, Collection<Class<? extends RelevantState>> excludedStates, StateMapper<CLS, T> abstractivizer, @Nullable T defaultValue) {
        if (excludedStates == null || excludedStates.size() <= 0) {
            // pass
        } else {
            for (Class<? extends RelevantState> currType : excludedStates) {
                try {
                    if (currType.isInstance(stateLiveData.getValue())) {
                        return defaultValue;
                    }
                } catch (Throwable throwable) {
                    getStateMachine().getLogger().e(
                            BaseViewModel.class.getSimpleName(),
                            "Can not return value from class: " + (currType == null ? "null" : currType.getSimpleName()), throwable);
                }
            }
        }

        return ObjectUtils.resolveOrElse(() -> {
            return (T) resolveStateClassValue(stateType, abstractivizer, defaultValue);
        }, defaultValue);
    }

    /**
     * Applies the same exclusion check as resolveValueUnlessExcluded, then maps with the first
     * included class the stored state matches.
     */
    @SuppressWarnings("unchecked")
    protected <CLS extends RelevantState, T> T resolveValueWithExclusions(Collection<Class<? extends RelevantState>> includedStates, Collection<Class<? extends RelevantState>> excludedStates, StateMapper<CLS, T> abstractivizer, @Nullable T defaultValue) {
        if (excludedStates == null || excludedStates.size() <= 0) {
            // pass
        } else {
            for (Class<? extends RelevantState> currType : excludedStates) {
                try {
                    if (currType.isInstance(stateLiveData.getValue())) {
                        return defaultValue;
                    }
                } catch (Throwable throwable) {
                    getStateMachine().getLogger().e(
                            BaseViewModel.class.getSimpleName(),
                            "Can not return value from class: " + (currType == null ? "null" : currType.getSimpleName()), throwable);
                }
            }
        }

        return (T) ObjectUtils.resolveOrElse(() -> {
            return resolveFromCollectionOfClasses(includedStates, abstractivizer, defaultValue);
        }, defaultValue);
    }

    public <CLS extends RelevantState, T> T resolveValueFromCollection(Collection<Class<? extends RelevantState>> states, StateMapper<CLS, T> abstractivizer, @Nullable T defaultValue) {
        return (T) ObjectUtils.resolveOrElse(() -> {
            return resolveFromCollectionOfStates(states, abstractivizer, defaultValue);
        }, defaultValue);
    }

    /**
     * Should return the default value if the current state can not be cast to CLS or called accidentally befor state initialization
     * @param stateType
     * @param abstractivizer
     * @param defaultValue
     * @param <CLS> the base class type for the state to be
     * @param <T> the value type to be returned for the state
     * @return
     */
    public <CLS extends RelevantState, T> T resolveValueForCurrentState(Class<CLS> stateType, StateMapper<CLS, T> abstractivizer, @Nullable T defaultValue) {
        // Passes the stored state to resolveValueForState, which checks it against stateType with
        // isInstance.
        return resolveValueForState(stateLiveData.getValue(), stateType, abstractivizer, defaultValue);
    }

    /**
     * True only when the last onStateChanged call reported STATE_ENTERED; PAYLOAD_CHANGED or any
     * other type gives false.
     */
    public boolean isStateEntered() {
        return StateChangeType.STATE_ENTERED.equals(stateChangeType);
    }

    /**
     * Rebinds the fields on the BaseViewModel
     */
    protected void notifyPropertyChangeCallbacks() {
        // Field id 0 tells every registered callback that all properties changed, so each bound
        // expression is evaluated again.
        propertyChangeRegistry.notifyCallbacks(this, 0, null);
    }

    public void postAction(final ActionEvent actionEvent) {
        // Routing depends on the code alone, so any action using this code reaches the
        // alert-dialog observers. Both branches use setValue, which LiveData only allows on the
        // main thread.
        if ("SHOW_ALERT_DIALOG_ACTION".equals(actionEvent.getCode())) {
            alertDialogLiveData.setValue(actionEvent);
        } else {
            actionLiveData.setValue(actionEvent);
        }
    }

    public void setActivity(FragmentActivity activity) {
        this.mActivityRef = new WeakReference<>(activity);
    }

    /**
     * Must run before anything that calls getStateMachine, fireEvent or the resolvers' error
     * logging. The returned Cancelable is kept so onCleared can end the subscription.
     */
    public void attachStateMachine(ViewModelStateMachine stateMachine) {
        this.stateMachine = stateMachine;
        this.stateMachine.addStateListener(this);
        this.stateSubscription = this.stateMachine.subscribeToStateAndNotify(this);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        propertyChangeRegistry.add(callback);
    }

    /**
     * Should return true when the state change should be notified and false when it should not
     *
     * The default implementation attempts to prevent the {@link StateWithoutDatabinding} state change from triggering
     * the observers. However, when the currentState is instance of {@link StateWithoutDatabinding} and the
     * previous state is the same as the current state, it means the {@link StateWithoutDatabinding} state isn't the
     * current state anymore, so the notification happens regardless.
     *
     * Override this method to change the behavior of the {@link BaseViewModel}
     *
     * @return true if observers should be notified on a state change, otherwise false
     */
    public boolean shouldNotifyStateChange() {
        // Example: while the machine is in a StateWithoutDatabinding state, the result is false
        // whatever else holds. Otherwise, with a null stored state, it is true only before the
        // first notification, or when the previous state is of this model's type.
        return !stateMachine.isCurrentStateWithoutDatabinding() &&
                !stateMachine.isBackToSameStateAfterStateWithoutDatabinding(getStateType()) &&
                (stateLiveData.getValue() != null || !pendingNotification || getStateType().isInstance(getPreviousState()));
    }

    /*

    State Change Handling and other Observers

     */

    protected void handleDialogPayload(State fromState) {
        // Only payloads held in an AlertDialogPayloadHolder are considered. A dialog is shown only
        // when the holder has a payload and the provider lists the state's class.
        if (fromState.getPayload() != null && fromState.getPayload() instanceof AlertDialogPayloadHolder) {
            AlertDialogPayloadHolder payloadHolder = (AlertDialogPayloadHolder) fromState.getPayload();

            if (payloadHolder.getAlertDialogPayload() != null && hasDialogForState(fromState)) {
                showAlertDialog(payloadHolder.getAlertDialogPayload(), fromState);
            }
        }

    }

    public boolean isCurrentStateEntered(Class<? extends State> stateClass) {
        // Needs an exact class match and an entry change, so a subclass of stateClass or a payload
        // change returns false.
        return getCurrentState() != null && getCurrentState().getClass().equals(stateClass) && StateChangeType.STATE_ENTERED.equals(stateChangeType);
    }

    public boolean isPreviousStateClass(Class<? extends State> stateClass) {
        // stateClass must be non-null; when the previous state was null, the stored class is null
        // and the result is false.
        return stateClass.equals(previousStateClass);
    }

    /**
     * The observer follows the owner's lifecycle; this is returned so the calls can be chained.
     */
    public BaseViewModel observeActions(@NonNull LifecycleOwner owner, @NonNull Observer<ActionEvent> observer) {
        actionLiveData.observe(owner, observer);
        return this;
    }

    /**
     * Registers an observer for Alert Dialogs.
     * Note: even though a single observer is allowed, its implementation should allow showing Alert Dialogs for multiple
     * activities without any issues. As soon as a Dialog is created, it should observe its activity's lifecycle, and
     * upon destruction it should dissociate itself from the observer as well.
     * @param owner
     * @param observer
     * @return
     */
    public BaseViewModel observeAlertDialogs(@NonNull LifecycleOwner owner, @NonNull Observer<ActionEvent> observer) {
        alertDialogLiveData.observe(owner, observer);
        return this;
    }

    @Override
    public void notifyDatabindingOnStateChanged(State state) {
        try {
            // A state of another type becomes null, so bindings see no state while the machine is
            // elsewhere.
            state = getType().isInstance(state) ? state : null;

            // A state of this view model's type always goes to updateStateAndNotify, which decides
            // whether to notify after storing the state.
            if (state != null || shouldNotifyStateChange()) {
                updateStateAndNotify((RelevantState) state);
            } else {
                // Reached only for a null state when notification is not wanted, so the null is
                // stored without rebinding.
                updateState((RelevantState) state);
            }
        } catch (ClassNotFoundException e) {
            // If getType fails, the stored state is left unchanged.
            getStateMachine().getLogger().e(TAG, "notifyDatabindingOnStateChanged: state casting caused an exception", e);
        }
    }

    @Override
    protected void onCleared() {
        // Unregistering and cancelling stop the machine from calling back into this cleared model.
        if (stateMachine != null) {
            stateMachine.removeStateListener(this);
        }

        if (stateSubscription != null) {
            stateSubscription.cancel();
        }

        super.onCleared();
    }

    @Override
    public void onStateChanged(State newState, State prevState,
                               StateChangeType stateChangeType) {
        // A null previous state stores a null class, which isPreviousStateClass treats as no
        // match.
        this.stateChangeType = stateChangeType;
        previousStateClass = prevState != null ? prevState.getClass() : null;

        // Because payload changes are handled too, a new dialog payload within the same state can
        // show another dialog.
        if (StateChangeType.STATE_ENTERED.equals(stateChangeType) ||
                StateChangeType.PAYLOAD_CHANGED.equals(stateChangeType)) {
            handleDialogPayload(newState);
        }
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        propertyChangeRegistry.remove(callback);
    }

    /*

    Other

     */

    protected void fireEvent(Class<? extends Event> event) {
        // Requires attachStateMachine first, since the field is null until then.
        stateMachine.dispatch(new Event.Builder(event));
    }

    protected void fireEventWithPayload(Class<? extends Event> event, Object payload) {
        stateMachine.dispatch(new Event.Builder(event).setPayload(payload));
    }

    /**
     * The returned object is posted as the payload of the alert-dialog action, so its type must
     * suit the alert-dialog observer.
     */
    protected abstract Object createAlertDialog (AlertDialogPayload payload, DialogInterface.OnClickListener onNegativeButtonClickListener,
                                                 DialogInterface.OnClickListener onPositiveButtonClickListener);

    /**
     * Called only by resolveInterfaceValue, and only when the stored state's class implements the
     * given interface.
     */
    public interface StateInterfaceMapper<Interface extends StateInterface, T> {
        public T map(Interface interfacableState);
    }

    /**
     * Every class-based resolver catches a throw from map and returns its default value.
     */
    public interface StateMapper<CLS, T> {
        public T map(CLS abstractableState);
    }
}
