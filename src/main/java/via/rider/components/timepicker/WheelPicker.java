package via.rider.components.timepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A vertical wheel of texts. The selected item is drawn in the middle, its neighbours above and
 * below it, fainter; a drag moves the wheel by whole items and on release the item in the middle
 * is selected through {@link #selectItemAt}.
 */
public abstract class WheelPicker<V> extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;

    @Nullable
    private WheelPickerAdapter<V> adapter;
    private int currentItemPosition;
    private float dragStartY;
    private int dragStartPosition;

    public WheelPicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        selectedPaint.setTextSize(textSize);
        selectedPaint.setColor(Color.BLACK);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        itemPaint.setTextSize(textSize);
        itemPaint.setColor(Color.GRAY);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        itemHeight = textSize * 2;
    }

    /** Selects the item at position, whose text is item, and tells whoever listens. */
    public abstract void selectItemAt(int position, @Nullable String item);

    /** Called when the item at position, whose text is item, became the selected one. */
    public abstract void notifyItemChanged(int position, @Nullable String item);

    public abstract String getItemText(V value);

    /** The text of the item that stands for "now", or null when the wheel has none. */
    @Nullable
    public abstract String getCurrentTimeText();

    public abstract int getDefaultItemPosition();

    /** Describes the selected item, whose text is item, to accessibility services. */
    public abstract void setSelectedItemContentDescription(@Nullable String item);

    @Nullable
    public WheelPickerAdapter<V> getAdapter() {
        return adapter;
    }

    public void setAdapter(@Nullable WheelPickerAdapter<V> adapter) {
        this.adapter = adapter;
        int count = adapter == null ? 0 : adapter.count();
        currentItemPosition = Math.max(0, Math.min(getDefaultItemPosition(), count - 1));
        requestLayout();
        invalidate();
    }

    public int getCurrentItemPosition() {
        return currentItemPosition;
    }

    public void setSelectedItemPosition(int position) {
        currentItemPosition = position;
        if (adapter != null && position >= 0 && position < adapter.count()) {
            setSelectedItemContentDescription(adapter.getItemText(position));
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float baseline = (selectedPaint.descent() + selectedPaint.ascent()) / 2f;
        for (int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2; offset++) {
            int position = currentItemPosition + offset;
            if (position < 0 || position >= adapter.count()) {
                continue;
            }
            Paint paint = offset == 0 ? selectedPaint : itemPaint;
            canvas.drawText(adapter.getItemText(position), centerX, centerY + offset * itemHeight - baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.count() == 0 || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragStartY = event.getY();
                dragStartPosition = currentItemPosition;
                return true;
            case MotionEvent.ACTION_MOVE:
                currentItemPosition = positionFor(event.getY());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                int position = positionFor(event.getY());
                selectItemAt(position, adapter.getItemText(position));
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                currentItemPosition = dragStartPosition;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Dragging up by one item height moves the selection one item down the list. */
    private int positionFor(float y) {
        int moved = Math.round((dragStartY - y) / itemHeight);
        return Math.max(0, Math.min(dragStartPosition + moved, adapter.count() - 1));
    }
}
