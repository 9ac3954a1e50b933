/*
 * Tracks soft-keyboard visibility per listener: addListener attaches a global-layout callback to
 * the activity's root view, and each layout compares the visible frame with the root height,
 * reporting only changes. Registrations are keyed by listener, so adding one again replaces its
 * earlier attachment, and removeListener detaches it.
 */
package via.rider.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tells listeners when the soft keyboard of an activity opens or closes, judged from how much of
 * the window the keyboard covers.
 */
public final class KeyboardListenerManager {

    /**
     * A covered share of the screen above this counts as an open keyboard.
     */
    private static final float KEYBOARD_MIN_SCREEN_RATIO = 0.15f;

    /**
     * Told the keyboard state on every change. Returning true stops the listening.
     */
    public interface KeyboardVisibilityListener {
        boolean onKeyboardVisibilityChanged(boolean isVisible, int keyboardHeight);
    }

    private static final Map<KeyboardVisibilityListener, Registration> REGISTRATIONS = new ConcurrentHashMap<>();

    private KeyboardListenerManager() {
    }

    public static void addListener(@NonNull Activity activity, @NonNull KeyboardVisibilityListener listener) {
        // Detaching first keeps at most one registration per listener, even if it was added for
        // another activity.
        removeListener(listener);
        View root = activity.getWindow().getDecorView().getRootView();
        Registration registration = new Registration(root, listener);
        root.getViewTreeObserver().addOnGlobalLayoutListener(registration);
        REGISTRATIONS.put(listener, registration);
    }

    public static void removeListener(@NonNull KeyboardVisibilityListener listener) {
        Registration registration = REGISTRATIONS.remove(listener);
        if (registration != null) {
            registration.detach();
        }
    }

    private static final class Registration implements ViewTreeObserver.OnGlobalLayoutListener {
        private final View root;
        private final KeyboardVisibilityListener listener;
        /**
         * Null until the first layout, so the first measurement is always reported; after that,
         * only flips are reported.
         */
        private Boolean wasVisible;

        Registration(View root, KeyboardVisibilityListener listener) {
            this.root = root;
            this.listener = listener;
        }

        @Override
        public void onGlobalLayout() {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int screenHeight = root.getHeight();
            // For example, root height 2000 and visible bottom 1200 give 800, which is over 300
            // (15%), so the keyboard counts as open; a bottom of 1900 gives 100, so it counts as
            // closed. A zero height never counts as open.
            int keyboardHeight = Math.max(0, screenHeight - visible.bottom);
            boolean isVisible = screenHeight > 0 && keyboardHeight > screenHeight * KEYBOARD_MIN_SCREEN_RATIO;
            if (wasVisible == null || wasVisible != isVisible) {
                wasVisible = isVisible;
                // A closed keyboard reports height 0; a true return detaches this registration
                // from inside its own callback.
                if (listener.onKeyboardVisibilityChanged(isVisible, isVisible ? keyboardHeight : 0)) {
                    removeListener(listener);
                }
            }
        }

        void detach() {
            // A dead observer cannot be unregistered, so the removal is skipped.
            if (root.getViewTreeObserver().isAlive()) {
                root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }
}
