/*
 * Gives typed access to the marker pin image of the floating pin layout, holds its viewModel
 * variable, and offers static factories that inflate the layout or wrap an inflated view. The
 * variable lives in mViewModel: the subclass writes it through setViewModel and getViewModel reads
 * it back. Every factory ends in ViewDataBinding's inflateInternal or bind with this layout id.
 * The deprecated overloads take an explicit component, and the others take DataBindingUtil's
 * default component.
 */
package via.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import via.rider.viewmodel.FloatingPinViewModel;
import warwick.uni.R;

/**
 * Binding of layout/layout_floating_pin_view, as data binding generates it: the layout's views with ids and its viewModel variable.
 */
public abstract class FloatingPinViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView markerPin;

    /**
     * The local field count comes from the subclass, which passes zero.
     */
    protected FloatingPinViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView markerPin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.markerPin = markerPin;
    }

    /**
     * Holds whatever was last handed to setViewModel, including null; it starts as null until the
     * first call.
     */
    @Nullable
    protected MutableLiveData<FloatingPinViewModel> mViewModel;

    /**
     * The subclass stores the value and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable MutableLiveData<FloatingPinViewModel> viewModel);

    @Nullable
    public MutableLiveData<FloatingPinViewModel> getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FloatingPinViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FloatingPinViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root with attachToRoot false only lends layout parameters, per
        // LayoutInflater.
        return ViewDataBinding.<FloatingPinViewBinding>inflateInternal(inflater, R.layout.layout_floating_pin_view, root, attachToRoot, component);
    }

    @NonNull
    public static FloatingPinViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FloatingPinViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FloatingPinViewBinding>inflateInternal(inflater, R.layout.layout_floating_pin_view, null, false, component);
    }

    /**
     * Uses the default component to wrap a view inflated from this layout.
     */
    public static FloatingPinViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FloatingPinViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (FloatingPinViewBinding) bind(component, view, R.layout.layout_floating_pin_view);
    }
}
