package via.rider.features.common.drawer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import via.rider.features.booking_flow.usecases.BookingFlowUseCase;
import via.rider.features.common.use_case.AddressUseCase;

/**
 * The view that hosts the drawer. Its use cases are injected by DrawerInjector when the view is
 * created (see BaseDrawerContainer.inject()).
 */
public class DrawerContainer extends BaseDrawerContainer {
    public AddressUseCase commonUseCase;

    public BookingFlowUseCase bookingFlowUseCase;

    public DrawerContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
