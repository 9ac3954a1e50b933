package via.smvvm.transitions;

/**
 * A transition created by a TransitionHandler for a change between two states.
 */
public interface Transition {
}
