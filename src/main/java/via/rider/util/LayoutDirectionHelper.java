package via.rider.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import warwick.uni.R;

public class LayoutDirectionHelper {

    /**
     * Choose object based on layout direction
     * Helps when you have left and right objects that are semantically tied and you want
     * to choose the correct one based on RTL/LTR
     *
     * @param ctx    - context
     * @param choice - the object which will be returned based on the layout direction
     * @return object you chose
     */
    public static <Type> Type chooseByLayoutDirection(Context ctx, final DirectionChoice<Type> choice) {
        Resources resources = ctx.getApplicationContext().getResources();
        int       direction = resources.getConfiguration().getLayoutDirection();

        // rtl() is returned only when the app resource enables RTL and the configuration direction
        // is RTL. Every other case, including RTL disabled, yields ltr().
        if (resources.getBoolean(R.bool.bool_rtl_enabled) && direction == View.LAYOUT_DIRECTION_RTL) {
            return choice.rtl();
        }

        return choice.ltr();
    }

    public interface DirectionChoice<Type> {

        Type rtl();

        Type ltr();
    }
}
