package via.rider.components;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's text field, styled by the theme like the platform's.
 */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(@NonNull Context context) {
        super(context);
    }

    public CustomEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Keeps this field visible above the keyboard: the window resizes for the keyboard, and when
     * the scroll view shrinks while this field has focus, the field is scrolled into view.
     */
    public void attachScrollView(@NonNull Window window, @Nullable View scrollView) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (scrollView == null) {
            return;
        }
        scrollView.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (bottom < oldBottom && hasFocus()) {
                view.post(() -> {
                    Rect rect = new Rect();
                    getDrawingRect(rect);
                    requestRectangleOnScreen(rect);
                });
            }
        });
    }
}
