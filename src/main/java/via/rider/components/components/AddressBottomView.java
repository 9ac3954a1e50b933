package via.rider.components.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import via.rider.features.common.use_case.AddressUseCase;
import via.rider.util.ContextUtils;
import via.smvvm.BaseViewModel;
import warwick.uni.R;

/**
 * The bottom view of the map screen that shows an address to pick; the view model posts which
 * kind it shows through {@link ViewType}.
 */
public class AddressBottomView extends AddressBottomViewBase<ViewDataBinding, BaseViewModel> {

    /**
     * What the bottom view is shown for.
     */
    public enum ViewType {
        POI_SELECTION
    }

    /**
     * Set by AddressBottomViewMembersInjector, so it stays package-visible.
     */
    AddressUseCase useCase;

    public AddressBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddressBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.view_address_bottom;
    }

    @Override
    protected void observeViewModel(MutableLiveData<BaseViewModel> viewModelLiveData) {
        if (binding != null) {
            binding.setLifecycleOwner(ContextUtils.getLifecycleOwner(this));
        }
    }
}
