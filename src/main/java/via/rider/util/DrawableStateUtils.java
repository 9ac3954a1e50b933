package via.rider.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public final class DrawableStateUtils {

    private DrawableStateUtils() {
    }

    /**
     * A drawable that shows the first drawable while its view is enabled and the second otherwise.
     */
    public static StateListDrawable createStateList(Drawable enabled, Drawable disabled) {
        StateListDrawable stateList = new StateListDrawable();
        stateList.addState(new int[]{android.R.attr.state_enabled}, enabled);
        stateList.addState(new int[]{}, disabled);
        return stateList;
    }
}
