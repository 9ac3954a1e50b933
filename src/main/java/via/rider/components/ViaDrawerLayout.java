/*
 * Drawer layout that registers a back-press callback with the nearest OnBackPressedDispatcherOwner
 * in its context chain only while a start or end drawer is visible, so back then closes the
 * drawers. Opening or closing a drawer and attaching to a window re-evaluate the registration;
 * detaching removes it. It also offers start-side toggle, open check and lock helpers.
 */
package via.rider.components;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import via.rider.managers.AppManagers;

import warwick.uni.R;

/**
 * A {@link DrawerLayout} that closes its drawers on back press and provides a helper-method for
 * toggling the Drawer from the start side.
 */
public class ViaDrawerLayout extends DrawerLayout {
    /**
     * Starts disabled; updateBackCallback enables and registers it only while a drawer is visible,
     * and handling back closes every drawer.
     */
    private final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(false) {
        @Override public void handleOnBackPressed() {
            closeDrawers();
        }
    };

    public ViaDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setupDrawer();
    }

    /**
     * Static entry point the anonymous drawer listener uses to re-evaluate the back callback.
     */
    static void runDrawerStateChange(ViaDrawerLayout viaDrawerLayout) {
        viaDrawerLayout.updateBackCallback();
    }
    @Nullable
    private OnBackPressedDispatcherOwner findBackPressedOwner() {
        Context current = getContext();
        while (current instanceof ContextWrapper) {
            if (current instanceof OnBackPressedDispatcherOwner) {
                return (OnBackPressedDispatcherOwner) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }

    private void setupDrawer() {
        setStatusBarBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // Only fully opened and fully closed events re-evaluate registration; sliding in between
        // leaves it unchanged.
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                runDrawerStateChange(ViaDrawerLayout.this);
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                runDrawerStateChange(ViaDrawerLayout.this);
            }
        });
    }

    private void updateBackCallback() {
        final boolean shouldHandleBack = isDrawerVisible(GravityCompat.START) ||
                isDrawerVisible(GravityCompat.END);

        // Removing first keeps the callback registered at most once and places it last when
        // re-added.
        backPressedCallback.remove();
        backPressedCallback.setEnabled(shouldHandleBack);

        if (shouldHandleBack) {
            final OnBackPressedDispatcherOwner owner = findBackPressedOwner();
            // With no owner in the context chain, back presses are not intercepted even while a
            // drawer is open.
            if (owner != null) {
                owner.getOnBackPressedDispatcher().addCallback(backPressedCallback);
            }
        }
    }

    public boolean isDrawerOpenLeft() {
        return isDrawerOpen(GravityCompat.START);
    }

    /**
     * Toggles the Drawer view on the start side.
     * @param checkMonkeyMode If true, then the monkey mode state will be checked prior toggling the drawer.
     */
    public void toggleDrawer(boolean checkMonkeyMode) {
        // With checkMonkeyMode true and monkey mode enabled, the toggle does nothing.
        if (checkMonkeyMode && AppManagers.monkeyMode.isEnabled())
            return;

        if (isDrawerOpenLeft())
            closeDrawer(GravityCompat.START);
        else
            openDrawer(GravityCompat.START);
    }

    /**
     * Sets whether or not the drawer is enabled. If false, then it is locked closed.
     */
    public void setDrawerEnabled(boolean drawerEnabled) {
        setDrawerLockMode(drawerEnabled ? LOCK_MODE_UNLOCKED : LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers at once if a drawer is already visible when the view is attached.
        updateBackCallback();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered before detaching so the dispatcher no longer holds a callback for a
        // detached view.
        backPressedCallback.remove();
        super.onDetachedFromWindow();
    }
}
