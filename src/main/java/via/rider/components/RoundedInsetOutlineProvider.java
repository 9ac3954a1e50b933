package via.rider.components;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * The {@link RoundedInsetOutlineProvider} allows us to clip the "Outline" of a Views' Background with
 * a Rounded Inset.  the inset is derived from the Scale of the Outline to the original sized background.
 *
 */
public class RoundedInsetOutlineProvider extends ViewOutlineProvider {
    private int cornerRadius;
    private int offsetY;

    private float scaleX;
    private float scaleY;

    private Rect bounds = new Rect();

    /**
     * Radius and offset are used as given, in the outline's pixel units. No dp conversion is done
     * here.
     */
    public RoundedInsetOutlineProvider(int cornerRadiusDp, int widthPercent, int heightPercent, int offsetYDp) {
        cornerRadius = cornerRadiusDp;
        offsetY = offsetYDp;

        scaleX = percentToScale(widthPercent);
        scaleY = percentToScale(heightPercent);
    }

    /**
     * Converts the passed percent to a Scale that can be applied to the Outline prior to setting it on the View.
     */
    private float percentToScale(int percent) {
        // 100 percent gives 1, so no inset.
        return 1f + ((percent - 100f) / 100); // apply percent to 1 - ex: 50 percent gives 1 + (50 - 100) / 100 = 0.5.
    }

    /**
     * Applies the scaling to the bounds that will be used to define the Views' outline.
     */
    private void applyScaleToBounds() {
        // Example: a 200x100 background with 90 and 80 percent gives 180x80, so 10 px is inset on
        // each side horizontally and vertically. The shape stays centred.
        float newWidth = bounds.width() * scaleX;
        float newHeight = bounds.height() * scaleY;

        // find the Difference between New Bounds and the current Bounds, to calculate the Inset.
        float widthOverflow = (bounds.width() - newWidth) / 2f;
        float heightOverflow = (bounds.height() - newHeight) / 2f;

        // Edges are truncated to int, so odd insets can lose a pixel.
        bounds.set((int)(bounds.left + widthOverflow), (int)(bounds.top + heightOverflow),
                (int)(bounds.right - widthOverflow), (int)(bounds.bottom - heightOverflow));
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // Needs a non-null background. The shared bounds Rect is overwritten on every call.
        Drawable background = view.getBackground();
        background.copyBounds(bounds);

        applyScaleToBounds();

        // The shift is applied after scaling, so it moves the inset shape without resizing it.
        bounds.offset(0, offsetY);

        outline.setRoundRect(bounds, cornerRadius);
    }
}
