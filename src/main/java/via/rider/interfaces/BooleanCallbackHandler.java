/*
 * Takes an ActionCallback of Boolean, through which the implementer delivers its result.
 */
package via.rider.interfaces;

import via.statemachine.utils.ActionCallback;

public interface BooleanCallbackHandler {
    void execute(ActionCallback<Boolean> callback);
}
