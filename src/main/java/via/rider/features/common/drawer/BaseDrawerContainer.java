package via.rider.features.common.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public abstract class BaseDrawerContainer extends FrameLayout implements dagger.hilt.internal.c {
    /**
     * Guards inject() so fields are populated at most once per view.
     */
    private boolean injected;

    private dagger.hilt.android.internal.managers.i componentManager;

    BaseDrawerContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Skipped in edit mode, where layout tools draw the view outside the running app.
        if (!isInEditMode()) {
            inject();
        }
    }

    @Override
    public final Object S() {
        return getComponentManager().S();
    }

    /**
     * Created on first use and reused afterwards.
     */
    public final dagger.hilt.android.internal.managers.i getComponentManager() {
        if (componentManager == null) {
            componentManager = createComponentManager();
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.i createComponentManager() {
        return new dagger.hilt.android.internal.managers.i(this, false);
    }

    protected void inject() {
        if (!injected) {
            // Set before injecting, so a re-entrant call returns early.
            injected = true;
            // Throws ClassCastException unless the returned object implements DrawerInjector.
            DrawerInjector injector = ((DrawerInjector) this.S());
            DrawerContainer container = ((DrawerContainer) dagger.hilt.internal.e.a(this));
            injector.injectDrawer(container);
        }
    }

    BaseDrawerContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            inject();
        }
    }
}
