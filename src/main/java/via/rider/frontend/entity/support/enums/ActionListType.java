/*
 * Maps server action names to support action types. Jackson calls forValue to read a string and
 * getServerActionName to write one, so each constant round-trips through its own name.
 */
package via.rider.frontend.entity.support.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

public enum ActionListType implements Serializable {
    ActionTypeView("action_view"),
    ActionTypeHelpCenter("help_center"),
    ActionTypeEmail("native_email"),
    ActionTypeWeb("native_web"),

    ;

    private String mServerActionName;

    ActionListType(String serverAction) {
        this.mServerActionName = serverAction;
    }

    /**
     * Checks the four constants in order, by exact and case-sensitive match. A null or unknown
     * name, for example "native_sms", falls back to ActionTypeEmail rather than failing
     * deserialization.
     */
    @JsonCreator
    static public ActionListType forValue(String valueFromServer) {

        if (ActionTypeView.isSameServerAction(valueFromServer)) {
            return ActionTypeView;
        }
        if (ActionTypeHelpCenter.isSameServerAction(valueFromServer)) {
            return ActionTypeHelpCenter;
        }
        if (ActionTypeEmail.isSameServerAction(valueFromServer)) {
            return ActionTypeEmail;
        }
        if (ActionTypeWeb.isSameServerAction(valueFromServer)) {
            return ActionTypeWeb;
        }
        return ActionTypeEmail;
    }

    /**
     * equals is called on the constant's own non-null name, so a null argument returns false
     * instead of throwing.
     */
    private boolean isSameServerAction(String serverActionName) {
        return this.mServerActionName.equals(serverActionName);
    }

    @JsonValue
    public String getServerActionName() {
        return mServerActionName;
    }
}
