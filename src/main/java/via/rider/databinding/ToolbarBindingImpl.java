/*
 * Binds the toolbar layout's WAV button to a view model held in a LiveData holder. mapBindings
 * finds 13 views: slot 0 is the root and slots 1 to 12 are the ids listed in sViewsWithIds.
 * Calling setViewModel, or a change in any of the three observed LiveData, sets a dirty bit under
 * a lock and asks for a rebind. executeBindings then reads the holder and its two LiveData again
 * and moves their observers to the current objects. It writes visibility, selection, icon, content
 * description and click listener to the button on every pass, whichever bit was set.
 */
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import via.rider.components.ToolbarProfilePaymentView;
import via.rider.viewmodel.ToolbarViewModel;
import warwick.uni.R;

/**
 * The implementation of {@link ToolbarBinding} that the binder mapper creates, as data binding generates it:
 * the WAV button shows the view model's visibility and WAV setting, and a click on it goes to the view model.
 */
public class ToolbarBindingImpl extends ToolbarBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to its slot in the bindings array, and these slots must match the casts
        // passed to the superclass in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivActionMenuDrawer, 1);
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
    /**
     * Starts with every bit set, so a binding reports pending work even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root plus the twelve views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields: WAV visibility (0), WAV setting (1) and the
        // view model holder (2).
        super(bindingComponent, root, 3, (ImageView) bindings[1], (View) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (ToolbarProfilePaymentView) bindings[7], (LinearLayout) bindings[8], (ImageView) bindings[9], (ImageView) bindings[10], (TextView) bindings[11], (TextView) bindings[12]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind. With no view model set, that pass hides the button, leaves it
        // unselected, shows the inaccessible icon and sets no click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 marks the view model variable as changed; field changes use bits 1 to 3.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a rebind is still pending.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The view model is set only through setViewModel, so a variable set by id is never
        // accepted here.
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

    /**
     * Local field 0 is the view model's WAV button visibility, field 1 its WAV setting and field 2
     * the view model holder; a change of any of them (field id 0, "_all") rebinds.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId == 0 && (localFieldId == 0 || localFieldId == 1 || localFieldId == 2)) {
            synchronized (this) {
                // For example, localFieldId 0 sets 0x2, localFieldId 1 sets 0x4 and localFieldId 2
                // sets 0x8.
                mDirtyFlags |= 0x2L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before reading values, so a change that arrives during this pass
            // sets a fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        // Observes the holder first, so putting a different view model into it raises field 2 and
        // a rebind picks up that model's LiveData.
        updateLiveDataRegistration(2, mViewModel);
        ToolbarViewModel viewModel = mViewModel != null ? mViewModel.getValue() : null;
        LiveData<Integer> wavVisibility = viewModel != null ? viewModel.getWavButtonVisibility() : null;
        LiveData<Boolean> wavRequired = viewModel != null ? viewModel.isWavRequired() : null;
        // Re-registering moves the observers to the current view model's LiveData; passing null
        // stops observing that field.
        updateLiveDataRegistration(0, wavVisibility);
        updateLiveDataRegistration(1, wavRequired);
        Integer visibility = wavVisibility != null ? wavVisibility.getValue() : null;
        // A null or false value both count as not required.
        boolean required = wavRequired != null && Boolean.TRUE.equals(wavRequired.getValue());
        // When there is no visibility value, the button is hidden with GONE.
        this.wavButton.setVisibility(visibility != null ? visibility : View.GONE);
        this.wavButton.setSelected(required);
        this.wavButton.setImageResource(required ? R.drawable.ic_accessible_status : R.drawable.ic_inaccessible_status);
        this.wavButton.setContentDescription(getRoot().getContext().getString(required ? R.string.wav_toggle_on : R.string.wav_toggle_off));
        // The lambda captures the view model read in this pass; with a null view model, clicks are
        // not handled.
        this.wavButton.setOnClickListener(viewModel != null ? view -> viewModel.onWavButtonClicked() : null);
    }
}
