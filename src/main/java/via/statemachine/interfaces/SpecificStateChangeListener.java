/*
 * Lets a listener be told when states are entered, exited or change payload, and find the state
 * class it targets from the first generic argument of its superclass.
 */
package via.statemachine.interfaces;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import via.statemachine.State;

public interface SpecificStateChangeListener<ParentState extends State> {

    /**
     * Requires the implementing class to extend a parameterized superclass. Otherwise the
     * ParameterizedType cast throws ClassCastException. A parameterized argument such as Foo<Bar>
     * is reduced to Foo by stripping "class " from its raw type's text.
     */
    default Class<ParentState> getType() throws ClassNotFoundException {
        Type genericListener = getClass().getGenericSuperclass();
        Type stateType = ((ParameterizedType) genericListener).getActualTypeArguments()[0];

        if (stateType instanceof Class)
            return (Class<ParentState>) stateType;
        else if (stateType instanceof ParameterizedType)
            return (Class<ParentState>) Class.forName(((ParameterizedType) stateType).getRawType().toString().replace("class ",""));
        else
            throw new ClassNotFoundException("No matching class def was found for " + stateType);
    }


    void onStateChanged(State oldState, State newState, StateChangeType stateChangeType);

    enum StateChangeType {
        STATE_ENTERED,
        STATE_EXITED,
        PAYLOAD_CHANGED
    }
}
