/*
 * Text view that keeps its displayed text and listeners out of reach of the standard TextView API.
 * The inherited text and listener setters are overridden, so text or listeners passed through them
 * never reach the view. Only the setCCA* methods pass values on, by calling the superclass setters
 * directly. Every method also advances the two shared static counters with bitwise arithmetic that
 * works out to adding a constant modulo 128.
 */
package com.cardinalcommerce.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Text view whose content can't be read back: getText() always returns an empty string,
 * and the standard text and listener setters are ignored. Text and listeners are set
 * through the setCCA* methods instead.
 */
@SuppressLint("AppCompatCustomView")
public class CCATextView extends TextView {
    // Counters updated by the bit arithmetic in every method; their parity decides the guard branches.
    private static int tickCount = 0;
    private static int tickSeed = 1;

    public CCATextView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public CharSequence getText() {
        // Worked example from the initial tickSeed of 1: i2 is 1 XOR 89 = 88 and i3 is 2, so i4 =
        // 180 - 90 = 90, which is 1 + 89. Then i5 = 18 + 91 = 109, which is odd, so the method
        // returns the empty string.
        int i = tickSeed;
        int i2 = (i & ~89) | (~i & 89);
        int i3 = (i & 89) << 1;
        int i4 = (((i2 | i3) << 1) - (i3 ^ i2)) % 128;
        tickCount = i4;
        int i5 = (i4 & 19) + (i4 | 19);
        tickSeed = i5 % 128;
        if (i5 % 2 == 0) {
            int i6 = 99 / 0;
        }
        return "";
    }

    /**
     * Calls super.setOnClickListener because this class's own setOnClickListener override discards
     * its argument. This method is the only path that registers a click listener.
     */
    public void setCCAOnClickListener(@Nullable CCAClickListener listener) {
        int i = tickCount;
        int i2 = i & 29;
        int i3 = (i ^ 29) | i2;
        // (i & 29) plus (i | 29) equals i + 29, so this stores tickCount + 29 modulo 128.
        tickSeed = ((i2 ^ i3) + ((i3 & i2) << 1)) % 128;
        super.setOnClickListener(listener);
        int i4 = tickSeed;
        int i5 = i4 & 3;
        int i6 = (i4 | 3) & (~i5);
        int i7 = -(-(i5 << 1));
        int i8 = (i6 & i7) + (i7 | i6);
        tickCount = i8 % 128;
        if (i8 % 2 != 0) {
            throw null;
        }
    }

    public void setCCAOnFocusChangeListener(CCAFocusListener listener) {
        int i = tickSeed;
        int i2 = i & 105;
        int i3 = (i ^ 105) | i2;
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        tickCount = i4 % 128;
        int i5 = i4 % 2;
        super.setOnFocusChangeListener(listener);
        if (i5 != 0) {
            throw null;
        }
    }

    public void setCCAOnTouchListener(CCATouchListener listener) {
        int i = tickCount;
        int i2 = i & 67;
        // (i & 67) + (i | 67) is i + 67, so tickSeed becomes tickCount + 67 modulo 128.
        tickSeed = (i2 + (i | 67)) % 128;
        super.setOnTouchListener(listener);
        int i3 = tickSeed;
        int i4 = i3 & 121;
        int i5 = ((i3 ^ 121) | i4) << 1;
        int i6 = -((i3 | 121) & (~i4));
        tickCount = (((i5 | i6) << 1) - (i6 ^ i5)) % 128;
    }

    public void setCCAText(CharSequence charSequence) {
        int i = tickCount;
        int i2 = i & 31;
        int i3 = i ^ 31;
        int i4 = i2 | i3;
        int i5 = -(-i4);
        tickSeed = ((i2 & i5) + (i4 | i5)) % 128;
        // Goes to the superclass with an EDITABLE buffer, skipping the overridden setText below,
        // which would replace the text with an empty string.
        super.setText(charSequence, TextView.BufferType.EDITABLE);
        int i6 = tickCount;
        int i7 = i6 & 81;
        int i8 = i7 + ((i7 ^ (i6 ^ 81)) + ((i7 & (i6 ^ 81)) << 1));
        tickSeed = i8 % 128;
        if (i8 % 2 == 0) {
            int i9 = 61 / 0;
        }
    }

    /**
     * The listener is dropped here. Only the counter changes, and any listener registered earlier
     * through setCCAOnClickListener stays in place.
     */
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        int i = tickSeed;
        int i2 = i & 109;
        tickCount = (i2 + ((i ^ 109) | i2)) % 128;
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        int i = tickCount;
        int i2 = i & 27;
        int i3 = (i ^ 27) | i2;
        tickSeed = ((i2 ^ i3) + ((i3 & i2) << 1)) % 128;
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        int i = tickCount;
        tickSeed = ((i & 115) + (i | 115)) % 128;
    }

    /**
     * Whatever text is passed in, the view receives an empty string with the requested buffer
     * type. Real content has to come through setCCAText.
     */
    @Override
    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        int i = tickSeed;
        int i2 = (((i ^ 15) | (i & 15)) << 1) - ~(-((~i & 15) | (i & ~15))) - 1;
        tickCount = i2 % 128;
        int i3 = i2 % 2;
        super.setText("", bufferType);
        if (i3 != 0) {
            throw null;
        }
        int i4 = tickSeed;
        int i5 = i4 & 25;
        tickCount = (i5 - ~(-(-((i4 ^ 25) | i5))) - 1) % 128;
    }
}
