/*
 * Gives typed access to the map toolbar's buttons, badge, profile payment view and in-ride header
 * views, holds its viewModel variable, and offers static factories. The subclass fills the twelve
 * view fields through the constructor, in parameter order, and writes mViewModel through the
 * abstract setViewModel; getViewModel reads it back. Each factory ends in ViewDataBinding's
 * inflateInternal or bind with the toolbar layout id. The shorter overloads use DataBindingUtil's
 * default component, and the deprecated ones accept an explicit component.
 */
package via.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import via.rider.components.ToolbarProfilePaymentView;
import via.rider.viewmodel.ToolbarViewModel;
import warwick.uni.R;

/**
 * Binding of layout/layout_map_toolbar, as data binding generates it: the layout's views with ids and its viewModel variable.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView menuButton;
    /**
     * Typed only as View, so callers reach no widget-specific methods on it without a cast.
     */
    @NonNull
    public final View toolbarBadge;
    @NonNull
    public final ImageView wavButton;
    @NonNull
    public final ImageView expandButton;
    @NonNull
    public final ImageView cancelProposalButton;
    @NonNull
    public final ImageView closeAddressSuggestionsButton;
    @NonNull
    public final ToolbarProfilePaymentView profilePaymentView;
    /**
     * Container for the in-ride menu icon, the in-ride icon and the two header texts that follow.
     */
    @NonNull
    public final LinearLayout inRideView;
    @NonNull
    public final ImageView inRideMenuIcon;
    @NonNull
    public final ImageView inRideDoIcon;
    @NonNull
    public final TextView inRideHeaderText;
    @NonNull
    public final TextView inRideSubHeaderText;

    /**
     * The twelve views must arrive in exactly this parameter order. Several share the ImageView
     * type, so a subclass that swaps two of them still compiles but wires the wrong view to each
     * field.
     */
    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView menuButton, View toolbarBadge, ImageView wavButton, ImageView expandButton, ImageView cancelProposalButton, ImageView closeAddressSuggestionsButton, ToolbarProfilePaymentView profilePaymentView, LinearLayout inRideView, ImageView inRideMenuIcon, ImageView inRideDoIcon, TextView inRideHeaderText, TextView inRideSubHeaderText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.menuButton = menuButton;
        this.toolbarBadge = toolbarBadge;
        this.wavButton = wavButton;
        this.expandButton = expandButton;
        this.cancelProposalButton = cancelProposalButton;
        this.closeAddressSuggestionsButton = closeAddressSuggestionsButton;
        this.profilePaymentView = profilePaymentView;
        this.inRideView = inRideView;
        this.inRideMenuIcon = inRideMenuIcon;
        this.inRideDoIcon = inRideDoIcon;
        this.inRideHeaderText = inRideHeaderText;
        this.inRideSubHeaderText = inRideSubHeaderText;
    }

    /**
     * Holds the last value passed to setViewModel; it stays null until then and can be set back to
     * null.
     */
    @Nullable
    protected MutableLiveData<ToolbarViewModel> mViewModel;

    /**
     * The subclass implements this to store the value and schedule a rebind of the layout.
     */
    public abstract void setViewModel(@Nullable MutableLiveData<ToolbarViewModel> viewModel);

    @Nullable
    public MutableLiveData<ToolbarViewModel> getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot false, the root only supplies layout parameters,
        // as LayoutInflater does.
        return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.layout_map_toolbar, root, attachToRoot, component);
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller adds the returned root to a container.
        return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.layout_map_toolbar, null, false, component);
    }

    /**
     * Wraps a view inflated from the toolbar layout, using the default component.
     */
    public static ToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolbarBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base bind's result to this binding type for the toolbar layout id.
        return (ToolbarBinding) bind(component, view, R.layout.layout_map_toolbar);
    }
}
