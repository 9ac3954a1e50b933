package via.rider.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

/**
 * Finds the activity behind a context that may be wrapped (themes, Compose, dialogs).
 */
public final class ContextUtils {

    private ContextUtils() {
    }

    @Nullable
    public static Activity findActivity(@Nullable Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The context's activity when it is a FragmentActivity, else null.
     */
    @Nullable
    public static FragmentActivity getActivity(@Nullable Context context) {
        Activity activity = findActivity(context);
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    @Nullable
    public static FragmentActivity getFragmentActivity(View view) {
        return getActivity(view.getContext());
    }

    /**
     * The lifecycle owner of the view's tree, or else its activity when that is one.
     */
    @Nullable
    public static LifecycleOwner getLifecycleOwner(View view) {
        LifecycleOwner owner = ViewTreeLifecycleOwner.get(view);
        if (owner != null) {
            return owner;
        }
        Activity activity = findActivity(view.getContext());
        return activity instanceof LifecycleOwner ? (LifecycleOwner) activity : null;
    }
}
