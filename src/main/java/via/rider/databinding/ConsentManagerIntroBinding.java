/*
 * Gives typed access to the consent card and the fragment container of the consent manager intro
 * layout, and offers static factories that inflate that layout or wrap a view already inflated
 * from it. Every factory reaches ViewDataBinding's inflateInternal or bind with this one layout
 * id, which produces the concrete subclass. The shorter overloads fill in DataBindingUtil's
 * default component. The deprecated overloads accept one explicitly.
 */
package via.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import warwick.uni.R;

/**
 * Binding of layout/consent_manager_intro, as data binding generates it: the layout's views with ids, no variables.
 */
public abstract class ConsentManagerIntroBinding extends ViewDataBinding {
    @NonNull
    public final CardView consentCard;
    @NonNull
    public final FragmentContainerView consentManagerFragment;

    /**
     * Receives views the subclass has already located; the local field count is zero because
     * nothing is observed.
     */
    protected ConsentManagerIntroBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView consentCard, FragmentContainerView consentManagerFragment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.consentCard = consentCard;
        this.consentManagerFragment = consentManagerFragment;
    }

    @NonNull
    public static ConsentManagerIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ConsentManagerIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // As with LayoutInflater, a non-null root and a false attachToRoot give the root layout
        // parameters without adding it.
        return ViewDataBinding.<ConsentManagerIntroBinding>inflateInternal(inflater, R.layout.consent_manager_intro, root, attachToRoot, component);
    }

    @NonNull
    public static ConsentManagerIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ConsentManagerIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must attach the returned root itself.
        return ViewDataBinding.<ConsentManagerIntroBinding>inflateInternal(inflater, R.layout.consent_manager_intro, null, false, component);
    }

    public static ConsentManagerIntroBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConsentManagerIntroBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base bind's result for a view inflated from this layout.
        return (ConsentManagerIntroBinding) bind(component, view, R.layout.consent_manager_intro);
    }
}
