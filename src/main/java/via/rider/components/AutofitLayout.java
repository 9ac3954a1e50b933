/*
 * FrameLayout that gives each child TextView its own AutofitTextHelper, set up from this layout's
 * XML attributes. The constructor reads the attributes into fields, addView copies them into a new
 * helper for each child as it is added, and the helpers are kept in a weak map keyed by the child.
 */
package via.rider.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.WeakHashMap;

import via.rider.ResourceAttrs;

public class AutofitLayout extends FrameLayout {

    public AutofitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Children inflated from XML are added only after the constructor, so addView always sees
        // the parsed values.
        readAttributes(context, attrs, 0);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);

        // Every child must be a TextView; any other view makes this cast throw ClassCastException
        // after super.addView has already attached it.
        TextView textView = (TextView) child;
        AutofitTextHelper autofitTextHelper = AutofitTextHelper.create(textView);
        // Settings are copied at add time, so later field changes do not reach this helper.
        autofitTextHelper.setEnabled(autofitEnabled);
        autofitTextHelper.setHeightToFitValue(heightToFitValue);
        autofitTextHelper.setFontFamily(fontFamily);

        // readAttributes uses -1 to mark an unset size, so the helper keeps its own limits unless
        // a positive value was given.
        if (minTextSize > 0) {
            autofitTextHelper.setMinTextSize(minTextSize);
        }
        if (maxTextSize > 0) {
            autofitTextHelper.setMaxTextSize(0, maxTextSize);
        }

        // Weak keys let an entry go once the child view is no longer referenced elsewhere.
        autofitHelpers.put(textView, autofitTextHelper);
    }

    // Properties
    private boolean autofitEnabled;
    private float minTextSize;
    private float maxTextSize;
    private String fontFamily;
    private int heightToFitValue = 0;

    private WeakHashMap<View, AutofitTextHelper> autofitHelpers = new WeakHashMap<>();

    /**
     * Only updates the field and redraws; helpers already created keep the value they got in
     * addView, so only children added afterwards use the new one.
     */
    public void setHeightToFitValue(int value) {
        this.heightToFitValue = value;

        invalidate();
    }

    /**
     * When attrs is null the defaults are autofit on, both sizes -1, height 0 and no font family.
     * maxTextSize and heightToFitValue are read as pixel dimensions, while minTextSize is read as
     * a plain float.
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        String fontFamily = null;
        boolean autofitEnabled = true;
        float minTextSize = -1;
        int heightToFitValue = 0;
        int maxTextSize = -1;

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceAttrs.attrSet25, defStyleAttr, 0);
            autofitEnabled = typedArray.getBoolean(4, true);
            maxTextSize = typedArray.getDimensionPixelSize(2, -1);
            minTextSize = typedArray.getFloat(3, -1f);
            heightToFitValue = typedArray.getDimensionPixelSize(1, 0);
            fontFamily = typedArray.getString(0);
            // The TypedArray must be recycled once its values have been copied out.
            typedArray.recycle();
        }

        this.autofitEnabled = autofitEnabled;
        this.maxTextSize = maxTextSize;
        this.minTextSize = minTextSize;
        this.heightToFitValue = heightToFitValue;
        this.fontFamily = fontFamily;
    }
}
