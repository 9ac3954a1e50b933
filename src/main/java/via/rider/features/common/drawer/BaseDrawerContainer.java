/*
 * Base FrameLayout that injects its own dependencies through Hilt when constructed. Each
 * constructor calls inject() unless the view is in edit mode. inject() fetches the view's
 * generated component, which getComponentManager() creates lazily, uses it as a DrawerInjector,
 * and passes this view, cast to DrawerContainer, to injectDrawer.
 */
package via.rider.features.common.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public abstract class BaseDrawerContainer extends FrameLayout implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Set before injecting, so a repeated inject() call does nothing.
     */
    private boolean injected;

    private dagger.hilt.android.internal.managers.ViewComponentManager componentManager;

    BaseDrawerContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Skipped in edit mode so layout previews can render without a Hilt component.
        if (!isInEditMode()) {
            inject();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ViewComponentManager getComponentManager() {
        // Created on first use and then reused, so every generatedComponent() call goes through
        // one manager.
        if (componentManager == null) {
            componentManager = createComponentManager();
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.ViewComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ViewComponentManager(this, false);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            DrawerInjector injector = ((DrawerInjector) this.generatedComponent());
            // Requires the runtime object to be a DrawerContainer, since injectDrawer accepts only
            // that type.
            DrawerContainer container = ((DrawerContainer) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
