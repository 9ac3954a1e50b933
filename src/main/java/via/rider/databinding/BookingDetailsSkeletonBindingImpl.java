/*
 * Maps the inflated booking skeleton tree into the binding's fields and tracks one dirty bit. The
 * constructor's mapBindings call fills a three-slot array, with the root in slot 0 and the rows at
 * the slots listed in sViewsWithIds. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under the instance lock. With no variables or observed fields, executing bindings
 * only clears that flag.
 */
package via.rider.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import warwick.uni.R;

/**
 * The implementation of {@link BookingDetailsSkeletonBinding} that the binder mapper creates, as data binding generates it.
 */
public class BookingDetailsSkeletonBindingImpl extends BookingDetailsSkeletonBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the array indexes cast in the private constructor: 1
        // becomes llNotesSkeleton and 2 becomes llTravelReasonSkeleton.
        sViewsWithIds.put(R.id.ll_notes_skeleton, 1);
        sViewsWithIds.put(R.id.ll_travel_reason_skeleton, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, so the binding reports pending work from the start; invalidateAll
     * narrows this to 0x1 and executeBindings zeroes it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BookingDetailsSkeletonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BookingDetailsSkeletonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (LinearLayout) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that looking the binding up from that view later
        // returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
