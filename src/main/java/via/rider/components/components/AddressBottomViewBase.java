/*
 * Performs dependency injection for AddressBottomView. Each constructor calls inject unless the
 * view is in edit mode. inject lazily builds a ViewComponentManager through componentManager and
 * takes its component through generatedComponent. It then casts that component to
 * AddressBottomViewInjector and passes in this view, cast to AddressBottomView. The injected flag
 * keeps injection to one run per instance, even if inject is called again.
 */
package via.rider.components.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.databinding.ViewDataBinding;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import via.smvvm.BaseCustomView;
import via.smvvm.BaseViewModel;

/**
 * Base view class for AddressBottomView that performs Hilt member injection.
 */
public abstract class AddressBottomViewBase<Binding extends ViewDataBinding,
        RelevantViewModel extends BaseViewModel>
        extends BaseCustomView<Binding, RelevantViewModel>
        implements GeneratedComponentManager {
    AddressBottomViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // isInEditMode is true in layout previews, so no injection is attempted there.
        if (!isInEditMode()) {
            inject();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ViewComponentManager componentManager() {
        // Built on the first call and cached, so every later call returns the same manager.
        if (hiltComponentManager == null) {
            hiltComponentManager = createComponentManager();
        }
        return hiltComponentManager;
    }

    /**
     * Creates the component manager.
     */
    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    /**
     * Injects this view's members once.
     */
    protected void inject() {
        // The flag is set before the injector call, so any repeated call returns without injecting
        // again.
        if (!injected) {
            injected = true;
            ((AddressBottomViewInjector) generatedComponent()).injectAddressBottomView(
                    UnsafeCasts.<AddressBottomView>unsafeCast(this));
        }
    }

    AddressBottomViewBase(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        if (!isInEditMode()) {
            inject();
        }
    }

    private ViewComponentManager hiltComponentManager;


    private boolean injected;
}
