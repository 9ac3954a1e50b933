package via.rider.components;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Shrinks a TextView's text size so its text fits the view's width on one line (and, with a
 * height to fit, that height), between a minimum and a maximum size. The text is refitted when it
 * changes and when the view is laid out again.
 */
public class AutofitTextHelper {

    private static final float DEFAULT_MIN_TEXT_SIZE_SP = 8f;
    private static final float PRECISION_PX = 0.5f;

    @NonNull
    private final TextView textView;
    private final TextPaint paint = new TextPaint();
    private boolean enabled = true;
    private float minTextSize;
    private float maxTextSize;
    private int heightToFitValue;
    private boolean fitting;

    private AutofitTextHelper(@NonNull TextView textView) {
        this.textView = textView;
        float scaledDensity = textView.getResources().getDisplayMetrics().scaledDensity;
        minTextSize = DEFAULT_MIN_TEXT_SIZE_SP * scaledDensity;
        maxTextSize = textView.getTextSize();
    }

    /**
     * A helper attached to textView: it refits on text and layout changes from now on.
     */
    @NonNull
    public static AutofitTextHelper create(@NonNull TextView textView) {
        AutofitTextHelper helper = new AutofitTextHelper(textView);
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                helper.refit();
            }
        });
        textView.addOnLayoutChangeListener((View v, int left, int top, int right, int bottom,
                                            int oldLeft, int oldTop, int oldRight, int oldBottom) -> {
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                helper.refit();
            }
        });
        return helper;
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (!enabled) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
            } else {
                refit();
            }
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** A height in pixels the text must also fit in; 0 or less fits the width only. */
    public void setHeightToFitValue(int heightToFitValue) {
        this.heightToFitValue = heightToFitValue;
        refit();
    }

    /** A font family name (for example "sans-serif-medium"); null keeps the view's typeface. */
    public void setFontFamily(@Nullable String fontFamily) {
        if (!TextUtils.isEmpty(fontFamily)) {
            textView.setTypeface(Typeface.create(fontFamily, Typeface.NORMAL));
            refit();
        }
    }

    /** The smallest text size, in pixels. */
    public void setMinTextSize(float minTextSizePx) {
        minTextSize = minTextSizePx;
        refit();
    }

    /** The largest text size, in the given TypedValue unit (0 is pixels). */
    public void setMaxTextSize(int unit, float size) {
        maxTextSize = TypedValue.applyDimension(unit, size, textView.getResources().getDisplayMetrics());
        refit();
    }

    private void refit() {
        if (!enabled || fitting) {
            return;
        }
        int availableWidth = textView.getWidth() - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
        if (availableWidth <= 0) {
            return;
        }
        CharSequence text = textView.getText();
        float size = maxTextSize;
        if (!TextUtils.isEmpty(text) && !fits(text, size, availableWidth)) {
            float low = Math.min(minTextSize, maxTextSize);
            float high = maxTextSize;
            while (high - low > PRECISION_PX) {
                float middle = (low + high) / 2f;
                if (fits(text, middle, availableWidth)) {
                    low = middle;
                } else {
                    high = middle;
                }
            }
            size = low;
        }
        if (Math.abs(textView.getTextSize() - size) > PRECISION_PX / 2) {
            // setTextSize lays the view out again; the flag keeps that from refitting recursively.
            fitting = true;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            fitting = false;
        }
    }

    private boolean fits(CharSequence text, float size, int availableWidth) {
        paint.set(textView.getPaint());
        paint.setTextSize(size);
        if (paint.measureText(text, 0, text.length()) > availableWidth) {
            return false;
        }
        if (heightToFitValue > 0) {
            Paint.FontMetrics metrics = paint.getFontMetrics();
            return metrics.descent - metrics.ascent <= heightToFitValue;
        }
        return true;
    }
}
