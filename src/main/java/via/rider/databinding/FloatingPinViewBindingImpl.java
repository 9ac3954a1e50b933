/*
 * Maps the floating pin tree into the binding and records a dirty flag whenever the view model
 * changes. mapBindings fills a two-slot array: the RelativeLayout root at 0 and markerPin at 1.
 * setViewModel and invalidateAll both set bit 0x1 and call requestRebind. executeBindings reads
 * nothing from the view model and only zeroes the flags under the instance lock.
 */
package via.rider.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;
import via.rider.viewmodel.FloatingPinViewModel;
import warwick.uni.R;

/**
 * The implementation of {@link FloatingPinViewBinding} that the binder mapper creates, as data binding generates it.
 */
public class FloatingPinViewBindingImpl extends FloatingPinViewBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 1 must match the ImageView cast in the private constructor, and the array size of
        // 2 covers the root plus this one view.
        sViewsWithIds.put(R.id.markerPin, 1);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Every bit starts set, so a fresh binding reports pending work.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FloatingPinViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FloatingPinViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's own tag before setRootTag attaches this binding to the view.
        this.mboundView0.setTag(null);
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
        // Returns false for every id, so a generic variable set has no effect; the view model
        // reaches this binding only through setViewModel.
        return false;
    }

    @Override
    public void setViewModel(@Nullable MutableLiveData<FloatingPinViewModel> viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // The OR keeps any bits already pending instead of replacing them.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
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
