package via.rider.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;
import via.rider.components.ToolbarProfilePaymentView;
import via.rider.viewmodel.ToolbarViewModel;
import warwick.uni.R;

/**
 * The implementation of {@link ToolbarBinding} that the binder mapper creates, as data binding generates it.
 */
public class ToolbarBindingImpl extends ToolbarBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menuButton, 1);
        sViewsWithIds.put(R.id.toolbarBadge, 2);
        sViewsWithIds.put(R.id.wavButton, 3);
        sViewsWithIds.put(R.id.expandButton, 4);
        sViewsWithIds.put(R.id.cancelProposalButton, 5);
        sViewsWithIds.put(R.id.closeAddressSuggestionsButton, 6);
        sViewsWithIds.put(R.id.profilePaymentView, 7);
        sViewsWithIds.put(R.id.inRideView, 8);
        sViewsWithIds.put(R.id.inRideMenuIcon, 9);
        sViewsWithIds.put(R.id.inRideDoIcon, 10);
        sViewsWithIds.put(R.id.inRideHeaderText, 11);
        sViewsWithIds.put(R.id.inRideSubHeaderText, 12);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (View) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (ToolbarProfilePaymentView) bindings[7], (LinearLayout) bindings[8], (ImageView) bindings[9], (ImageView) bindings[10], (TextView) bindings[11], (TextView) bindings[12]);
        this.mboundView0 = (RelativeLayout) bindings[0];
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
        return false;
    }

    @Override
    public void setViewModel(@Nullable MutableLiveData<ToolbarViewModel> viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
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
