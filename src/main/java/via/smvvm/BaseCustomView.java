/*
 * Provides a RelativeLayout base for custom views that inflate a data-binding layout and follow a
 * view model delivered through a MutableLiveData. The constructor inflates the subclass layout
 * into this view, records the display size in pixels and then runs the onInit hook. The view model
 * arrives later through setViewModel, which data binding calls for the viewModel attribute. On
 * that first call the view registers itself as a transition handler on the view model's state
 * machine and passes the LiveData to observeViewModel. getViewModel reads the LiveData's current
 * value, so it returns null until setViewModel has run.
 */
package via.smvvm;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.InverseBindingMethod;
import androidx.databinding.InverseBindingMethods;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import via.smvvm.dimensions.ScreenDimensioned;
import via.smvvm.transitions.Transition;
import via.smvvm.transitions.TransitionHandler;
import via.statemachine.State;

/**
 * Routes the viewModel layout attribute to setViewModel when a binding sets it.
 */
@BindingMethods({
        @BindingMethod(type = BaseCustomView.class,
                attribute = "viewModel",
                method = "setViewModel")
})
@InverseBindingMethods({
        // Lets two-way binding read the viewModel attribute back as the LiveData held by this
        // view.
        @InverseBindingMethod(type = BaseCustomView.class,
                attribute = "viewModel",
                method = "getViewModelLiveData")
})
public abstract class BaseCustomView<Binding extends ViewDataBinding, RelevantViewModel extends BaseViewModel> extends RelativeLayout
        implements ScreenDimensioned, TransitionHandler<RelevantViewModel> {

    // Taken from the view model in setViewModel and stays null until then.
    ViewModelStateMachine stateMachine;
    protected Binding binding;
    // Set once by setViewModel; later calls with another LiveData leave it unchanged.
    protected MutableLiveData<RelevantViewModel> viewModelLiveData;
    // Display size in pixels, read once in the constructor and used as AT_MOST bounds by
    // measureView.
    protected int screenWidth;
    protected int screenHeight;

    // Each shorter constructor passes 0 for the missing style attribute and style resource, so all
    // setup runs in the four-argument constructor.
    public BaseCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BaseCustomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing true adds the inflated layout as a child of this view. getLayoutResourceId runs
        // before subclass field initializers, so it must not depend on subclass fields.
        binding = DataBindingUtil.inflate(inflater, getLayoutResourceId(), this, true);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        // onInit runs after the binding and screen size are set but before any view model exists,
        // so getViewModel returns null inside it.
        onInit();

        if(this.isAttachedToWindow()) {
            measureView(this);
        }
    }

    // getViewModel must return a view model here, because a null one throws before the try block.
    // That is why this is only called from setViewModel, after the LiveData is stored. Exceptions
    // from adding the handler are logged and not rethrown.
    private void registerTransitionHandler() {
        stateMachine = getViewModel().getStateMachine();

        try {
            stateMachine.addTransitionHandler(this);
        } catch (Exception e) {
            stateMachine.getLogger().e(
                    "BaseCustomView",
                    "exception while performing state transition between " +
                            stateMachine.getPreviousStateType().getSimpleName() + " and " +
                            stateMachine.getStateType().getSimpleName(), e);
        }
    }

    @NonNull
    private View measureView(@NonNull View v) {
        // AT_MOST lets the view pick any size up to the full screen in each direction. For
        // example, a 1080x1920 display gives upper bounds of 1080 by 1920.
        v.measure(MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(screenHeight, MeasureSpec.AT_MOST));
        return v;
    }

    protected abstract int getLayoutResourceId();

    protected abstract void observeViewModel(MutableLiveData<RelevantViewModel> viewModelLiveData);

    // The state machine calls this handler when its current state is an instance of the class
    // returned here.
    @Override
    public Class<? extends State> getStateType() {
        return getViewModel().getStateType();
    }

    @Override
    public Class<? extends State> getPreviousStateType() {
        return getViewModel().getStateType();
    }

    // Returns no transition by default; the state machine discards the returned value when it
    // calls this.
    @Override
    public Transition createTransition(State state, State previousState) {
        return null;
    }

    // Empty hook that the state machine calls for a matching handler, just before
    // createTransition.
    @Override
    public void onViewModelChanged(RelevantViewModel viewModel) {
    }

    @NonNull
    protected Binding getBinding() {
        return binding;
    }



    // Null before setViewModel, and also when the LiveData holds no value.
    @Override
    public RelevantViewModel getViewModel() {
        return getViewModelLiveData() == null ? null : getViewModelLiveData().getValue();
    }

    public MutableLiveData<RelevantViewModel> getViewModelLiveData() {
        return viewModelLiveData;
    }

    protected void onInit(){}

    // Only the first call takes effect, because the field is non-null afterwards. The LiveData
    // must already hold a view model, since its state machine is read at once.
    public void setViewModel(MutableLiveData<RelevantViewModel> viewModelLiveData) {
        if (this.viewModelLiveData == null) {
            Log.d("BaseCustomView", "DataBinding: setViewModel");
            this.viewModelLiveData = viewModelLiveData;
            stateMachine = this.viewModelLiveData.getValue().getStateMachine();
            registerTransitionHandler();

            // Called after registration, so a subclass observing here finds this view already
            // attached to the state machine.
            observeViewModel(this.viewModelLiveData);
        }
    }
}
