/*
 * ImageView that carries a checked state. When checked it adds android state_checked to its
 * drawable state, so state-list drawables can show it, and it notifies an optional listener on
 * each real change. The initial state comes from an XML attribute read in init, and toggle and
 * setChecked share one path.
 */
package via.rider.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

import via.rider.ResourceAttrs;

public class CheckableImageView extends AppCompatImageView implements Checkable {

    /**
     * Merged into the drawable state whenever the view is checked.
     */
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    private boolean checked;

    private OnCheckListener onCheckListener;

    public CheckableImageView(Context context, AttributeSet attrs) {
        // Delegates with a default style of 0.
        this(context, attrs, 0);
    }

    public CheckableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, ResourceAttrs.checkableImageViewAttrs);
        // getIndexCount covers only attributes present in the XML, so without the attribute the
        // view stays unchecked.
        for (int i = 0; i < ta.getIndexCount(); i++) {
            int attr = ta.getIndex(i);

            switch (attr) {
                // initial checked state
                case 0: {
                    // No listener can be set yet during construction, so this initial value never
                    // triggers a callback.
                    setChecked(ta.getBoolean(attr, false));
                    break;
                }
            }
        }
        ta.recycle();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraws so the drawable chosen for the new state is shown.
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so state_checked can be merged without overflowing the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        // Only a real change updates the state and notifies, so setting the same value twice calls
        // the listener once.
        if (this.checked != checked) {
            this.checked = checked;
            // refreshDrawableState leads to onCreateDrawableState, which reads the field just set.
            refreshDrawableState();
            if (onCheckListener != null) {
                onCheckListener.onCheckedChanged(checked);
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null turns notifications off.
     */
    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    @Override
    public void toggle() {
        // Flips the state through setChecked, so the listener fires on every toggle.
        setChecked(!checked);
    }

    public interface OnCheckListener {
        void onCheckedChanged(boolean newValue);
    }
}
