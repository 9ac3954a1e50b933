package via.rider.statemachine.viewaction;

import android.app.Activity;

/**
 * What a button of an error announcement does, run against the activity that shows it.
 */
public interface ButtonActionHandler {
    void handle(Activity activity);
}
