package via.smvvm;

import java.util.List;

import via.statemachine.Event;
import via.statemachine.State;

/** ViewModels implementing this interface could use their base UI's AlertDialog mechanism with a minimal effort */
public interface DialogEventProvider {
    /** Return a list of all the states that a dialog should show up for */
    List<Class> getDialogStateClasses();

    /** Returns the event class which will be fired upon positive button click */
    Class<? extends Event> getPositiveEventClass(State state);

    /** Returns the payload to be passed with event upon positive button click */
    default Object getPositivePayload(State state, Class<? extends Event> eventClass) { return null; };

    /** Returns the event class which will be fired upon negative button click */
    Class<? extends Event> getNegativeEventClass(State state);

    /** Returns the payload to be passed with event upon negative button click */
    default Object getNegativePayload(State state, Class<? extends Event> eventClass) { return null; };

}
