/*
 * Gives typed access to the two skeleton placeholder rows of the booking details skeleton layout,
 * and offers static factories that either inflate that layout or wrap a view already inflated from
 * it. Each factory ends in ViewDataBinding's inflateInternal or bind with this one layout id, and
 * those calls produce the concrete subclass. The shorter overloads pass DataBindingUtil's default
 * component. The overloads marked deprecated take the component explicitly.
 */
package via.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import warwick.uni.R;

/**
 * Binding of layout/booking_details_skeleton_layout, as data binding generates it: the layout's views with ids, no variables.
 */
public abstract class BookingDetailsSkeletonBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llNotesSkeleton;
    @NonNull
    public final LinearLayout llTravelReasonSkeleton;

    /**
     * The subclass finds the views and passes them in, and it supplies zero as the local field
     * count because the layout observes nothing.
     */
    protected BookingDetailsSkeletonBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llNotesSkeleton, LinearLayout llTravelReasonSkeleton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llNotesSkeleton = llNotesSkeleton;
        this.llTravelReasonSkeleton = llTravelReasonSkeleton;
    }

    @NonNull
    public static BookingDetailsSkeletonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BookingDetailsSkeletonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The root and attachToRoot arguments follow LayoutInflater's rules: with a parent but
        // attachToRoot false, the parent only supplies layout parameters and the new view is not
        // added.
        return ViewDataBinding.<BookingDetailsSkeletonBinding>inflateInternal(inflater, R.layout.booking_details_skeleton_layout, root, attachToRoot, component);
    }

    @NonNull
    public static BookingDetailsSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BookingDetailsSkeletonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root gets no layout parameters from a container until
        // the caller adds it somewhere.
        return ViewDataBinding.<BookingDetailsSkeletonBinding>inflateInternal(inflater, R.layout.booking_details_skeleton_layout, null, false, component);
    }

    /**
     * Wraps an already inflated view of this layout through the base class's bind, using the
     * default component.
     */
    public static BookingDetailsSkeletonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BookingDetailsSkeletonBinding bind(@NonNull View view, @Nullable Object component) {
        return (BookingDetailsSkeletonBinding) bind(component, view, R.layout.booking_details_skeleton_layout);
    }
}
