/*
 * Pairs a state class with an event class as a value key: two pairs are equal when both classes
 * are equal, and the hash combines the same two classes in the same order, so pairs can serve as
 * map or set keys.
 */
package via.statemachine;

import java.util.Objects;

public class StateEventPair {

    private Class<? extends State> mStateClass;
    private Class<? extends Event> mEventClass;

    public StateEventPair(Class<? extends State> stateClass, Class<? extends Event> eventClass) {
        mStateClass = stateClass;
        mEventClass = eventClass;
    }

    @Override
    public boolean equals(Object other) {
        // Only the classes are compared, never state or event instances.
        return other != null &&
                StateEventPair.class.isInstance(other) &&
                getEventClass().equals(((StateEventPair) other).getEventClass()) &&
                getStateClass().equals(((StateEventPair) other).getStateClass());
    }

    public Class<? extends Event> getEventClass() {
        return mEventClass;
    }

    public Class<? extends State> getStateClass() {
        return mStateClass;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mStateClass, mEventClass);
    }
}
