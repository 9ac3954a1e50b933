package via.rider.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import via.rider.infra.logging.ViaLogger;
import via.rider.interfaces.TouchListener;

/**
 * A simple Group to intercept touches and pass them along to {@link TouchListener}s when they occur.
 */
public class TouchInterceptFrameLayout extends FrameLayout {
    /**
     * Group that reports touches to registered listeners and blocks all touches while disabled.
     */
    private static final ViaLogger logger = ViaLogger.getLogger(TouchInterceptFrameLayout.class);

    /**
     * An interface used to notify when interactions happen while a view is disabled
     */
    public interface ZoomListener {
        /**
         * This method is called when a touch event occurs while the view is disabled.
         */
        void onTouchWhileDisabled(MotionEvent event);
    }

    private ZoomListener zoomListener;
    private final List<TouchListener> touchListeners = new ArrayList<>();

    public TouchInterceptFrameLayout(Context context) {
        this(context, null);
    }

    public void addTouchListener(@NonNull TouchListener touchListener) {
        touchListeners.add(touchListener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, every event is intercepted so no child receives it. The zoom listener,
        // if any, still sees it.
        if (!isEnabled()) {
            if (zoomListener != null)
                zoomListener.onTouchWhileDisabled(ev);
            return true;
        }

        // Listeners see each event before the default intercept check. They cannot consume or
        // intercept it.
        for (TouchListener touchListener : touchListeners) {
            touchListener.onTouch(ev);
        }

        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalStateException ex) {
            // The exception is only logged and the touch is not intercepted.
            logger.warning(ex.getMessage());
            return false;
        }
    }

    public void setZoomListener(@Nullable ZoomListener zoomListener) {
        this.zoomListener = zoomListener;
    }

    public TouchInterceptFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchInterceptFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TouchInterceptFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // A context that implements ZoomListener is registered automatically.
        // setZoomListener(null) clears it.
        if (context instanceof ZoomListener) {
            setZoomListener((ZoomListener)context);
        }
    }
}
