/*
 * Provides a state machine that also creates view models bound to it and keeps two listener sets.
 * When notifyStateChange runs, it first passes the current state to each data-binding listener,
 * then runs the base notification, then calls the matching transition handlers. A handler matches
 * when its state type fits the current state or its previous state type fits the previous state.
 * Handler notification is skipped while the machine is in a StateWithoutDatabinding state, or has
 * just returned from one to the state before it. The getViewModel helpers fetch a view model from
 * the activity's ViewModelProvider, attach action observers and attach the model to this machine.
 */
package via.smvvm;

import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import java.util.HashSet;
import java.util.Set;

import via.smvvm.transitions.TransitionHandler;
import via.statemachine.State;
import via.statemachine.StateMachine;
import via.statemachine.interfaces.Middleware;
import via.statemachine.utils.ObjectUtils;

public class ViewModelStateMachine extends StateMachine {

    private static final String TAG = ViewModelStateMachine.class.getSimpleName();
    /**
     * Hash sets, so adding the same handler or listener twice keeps one entry and the notification
     * order is not fixed.
     */
    private final Set<TransitionHandler> transitionHandlers = new HashSet<>();
    private final Set<DatabindingStateListener> stateListeners = new HashSet<>();

    public <T extends State> ViewModelStateMachine(final Class<T> stateType, final Object environment, final Middleware... middlewares) {
        super(stateType, environment, middlewares);
    }

    private void notifyStateListeners() {
        if (stateListeners != null) {
            for (DatabindingStateListener stateListener : stateListeners) {
                // Every listener gets the same state object and filters it by type itself, as
                // BaseViewModel does.
                stateListener.notifyDatabindingOnStateChanged(mState);
            }
        }
    }

    private void notifyTransitionHandlers() {
        if (shouldNotifyTransitionHandlers() && transitionHandlers != null) {
            for (TransitionHandler<BaseViewModel> currStateTransitionHandler : transitionHandlers) {
                // Example: a handler whose state type is A is called when the current state is any
                // A; it is also called if the current state is not an A but the previous state
                // matches its previous state type.
                if (isStateInstanceOf(currStateTransitionHandler.getStateType()) || isPreviousStateInstanceOf(currStateTransitionHandler.getPreviousStateType())) {
                    try {
                        // If onViewModelChanged throws, the exception is logged, and
                        // createTransition still runs for that handler afterwards.
                        currStateTransitionHandler.onViewModelChanged((BaseViewModel) currStateTransitionHandler.getViewModel());
                    } catch (final Exception exception) {
                        final String handlerName = ObjectUtils.resolveOrElse(() -> {
                            return currStateTransitionHandler.getClass().getSimpleName();
                        }, "[currStateTransitionHandler is null]");

                        getLogger().e(TAG, "exception in " + handlerName + ".onViewModelChanged()", exception);
                    }

                    // The returned transition is not used here.
                    currStateTransitionHandler.createTransition(getState(), getPreviousState());
                }
            }
        }
    }

    public void addStateListener(DatabindingStateListener stateListener) {
        stateListeners.add(stateListener);
    }

    public void addTransitionHandler(TransitionHandler transitionHandler) {
        transitionHandlers.add(transitionHandler);
        Log.d(TAG, "Added [" + transitionHandler.getClass().getSimpleName() + "] | " + describeHandlersLeft());
    }

    public void clearTransitionHandlers(){
        transitionHandlers.clear();
    }

    public <T extends BaseViewModel> T getViewModel(FragmentActivity activity, Class<T> classType,
            Observer<ActionEvent> actionListener) {
        // ViewModelProviders keeps one instance per class for each activity, so repeated calls
        // return the same view model and run the wiring below on it again.
        T viewModel = ViewModelProviders.of(activity).get(classType);

        if (actionListener != null) {
            viewModel.observeActions(activity, actionListener);
            // The same observer receives both ordinary actions and alert-dialog actions.
            viewModel.observeAlertDialogs(activity, actionListener);
        }

        viewModel.setActivity(activity);
        // The activity is set before the state machine is attached.
        viewModel.attachStateMachine(this);

        return viewModel;
    }

    public <T extends BaseViewModel> T getViewModelWithFactory(FragmentActivity activity, Class<T> classType,
            ViewModelProvider.Factory factory, Observer<ActionEvent> actionListener) {
        T viewModel = ViewModelProviders.of(activity, factory).get(classType);

        if (actionListener != null) {
            viewModel.observeActions(activity, actionListener);
            viewModel.observeAlertDialogs(activity, actionListener);
        }

        viewModel.attachStateMachine(this);

        return viewModel;
    }

    public <T extends BaseViewModel> MutableLiveData<T> getViewModelAsLiveData(FragmentActivity activity, Class<T> classType,
            Observer<ActionEvent> actionListener) {
        T viewModel = getViewModel(activity, classType, actionListener);

        // Wraps the model in a new LiveData whose value is already set, as
        // BaseCustomView.setViewModel requires.
        MutableLiveData<T> viewModelLiveData = new MutableLiveData<>();
        viewModelLiveData.setValue(viewModel);

        return viewModelLiveData;
    }

    public <T extends BaseViewModel> MutableLiveData<T> getViewModelAsLiveDataWithFactory(FragmentActivity activity, Class<T> classType,
            ViewModelProvider.Factory factory, Observer<ActionEvent> actionListener) {
        T viewModel = getViewModelWithFactory(activity, classType, factory, actionListener);

        MutableLiveData<T> viewModelLiveData = new MutableLiveData<>();
        viewModelLiveData.setValue(viewModel);

        return viewModelLiveData;
    }

    @Override
    protected void notifyStateChange() {
        notifyStateListeners();
        super.notifyStateChange();
        notifyTransitionHandlers();
    }

    public String describeHandlersLeft() {
        return "Handlers left: " + transitionHandlers.size();
    }

    public boolean isBackToSameStateAfterStateWithoutDatabinding(@Nullable Class<? extends State> stateType) {
        // A null stateType skips the type check. Any exception, such as from a null previous
        // state, is logged and gives false.
        try {
            //TODO: cal [previous state] instead of index
            return (stateType == null || stateType.isAssignableFrom(getState().getClass()))
                    && isStateWithoutDatabinding(getPreviousState().getClass())
                    && getStateClassFromStateHistoryByIndexFromTheEnd(2).equals(getState().getClass())
                    && isStateWithoutDatabinding(getPreviousState().getClass());
        } catch (Exception e) {
            getLogger().e(TAG, "isBackToSameStateAfterStateWithoutDatabinding caused an exception", e);
            return false;
        }
    }

    public boolean isCurrentStateWithoutDatabinding() {
        // Any exception, such as from a null current state, gives false without logging.
        try {
            return isStateWithoutDatabinding(getState().getClass());
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isStateWithoutDatabinding(Class<? extends State> stateType) {
        // isAssignableFrom also counts any class that extends or implements
        // StateWithoutDatabinding.
        return StateWithoutDatabinding.class.isAssignableFrom(stateType);
    }

    public void removeStateListener(DatabindingStateListener stateListener) {
        if (stateListeners != null) {
            stateListeners.remove(stateListener);
        }
    }

    public boolean shouldNotifyTransitionHandlers() {
        // Passing null skips the type check, so any return to the same state after a
        // StateWithoutDatabinding state suppresses the handlers.
        return !isCurrentStateWithoutDatabinding() && !isBackToSameStateAfterStateWithoutDatabinding(null);
    }
}
