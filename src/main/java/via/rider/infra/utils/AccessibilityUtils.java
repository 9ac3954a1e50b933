/*
 * Checks whether touch exploration is on and changes how TalkBack describes a view. Both view
 * helpers install a new accessibility delegate, which replaces any delegate the view already had;
 * the default node info is filled in first and then altered.
 */
package via.rider.infra.utils;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import via.rider.infra.ViaInfra;

/**
 * Screen-reader helpers.
 */
public final class AccessibilityUtils {

    private AccessibilityUtils() {
    }

    public static boolean isVoiceOverEnabled() {
        Context context = ViaInfra.getContext();
        // With no app context the answer is false rather than an error.
        return context != null && isVoiceOverEnabled(context);
    }

    /**
     * True while touch exploration (TalkBack) is on.
     */
    public static boolean isVoiceOverEnabled(Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Accessibility being enabled is not enough; touch exploration must also be on.
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }

    /**
     * TalkBack announces the view as a button.
     */
    public static void changeTalkBackViewClassNameToButton(View view) {
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                // The super call fills in the text, state and actions first, so only the class
                // name changes.
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName(Button.class.getName());
            }
        });
    }

    /**
     * TalkBack announces the view as a button whose click action reads the given label.
     */
    public static void changeTalkBackActionClickAndClassNameToButton(String clickLabel, View view) {
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName(Button.class.getName());
                // Giving the standard click action a label sets the wording TalkBack reads for
                // activating the view.
                info.addAction(new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, clickLabel));
            }
        });
    }
}
