package via.smvvm.transitions;

import via.smvvm.BaseViewModel;
import via.statemachine.State;

/**
 * Reacts to state changes in ViewModelStateMachine. It runs when the new state is of its state
 * type, or the previous state is of its previous state type.
 */
public interface TransitionHandler<RelevantViewModel extends BaseViewModel> {

    Class<? extends State> getStateType();

    Class<? extends State> getPreviousStateType();

    RelevantViewModel getViewModel();

    void onViewModelChanged(RelevantViewModel viewModel);

    /**
     * May return null when there is no transition to run.
     */
    Transition createTransition(State state, State previousState);
}
