package com.pelvevan.design_system.helpers

import android.annotation.SuppressLint
import android.content.Context

/**
 * Conversions between dp and px, and status bar lookup.
 */
object DensityUtils {

    /**
     * Converts density-independent pixels (dp) to absolute pixels (px).
     *
     * @param context used to read the display density.
     * @param dp The value in dp to be converted.
     * @return The equivalent value in pixels as a [Float].
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    /**
     * Converts absolute pixels (px) to density-independent pixels (dp).
     *
     * @param context used to read the display density.
     * @param px The value in pixels to be converted.
     * @return The equivalent value in dp as a [Float].
     */
    @JvmStatic
    fun pxToDp(context: Context, px: Float): Float = px / context.resources.displayMetrics.density

    /**
     * Reads the system status bar height in pixels, or 0 when it is not available.
     */
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        // The dimension is looked up by name in the "android" package at runtime.
        val resourceId =
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the resource does not exist, so 0 is returned.
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId)
        else 0
    }
}

/** [DensityUtils.dpToPx] with this context. */
fun Context.dpToPx(dp: Float): Float = DensityUtils.dpToPx(this, dp)
