/*
 * Draws a one-row selector with a weighted title on the left and a fixed-size arrow on the right;
 * callers set the title text and hide or show the arrow.
 */
package via.rider.components.pubtrans

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A selector row: a title of up to two lines and an arrow that tells the row opens a choice.
 */
class MultilineSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * A title longer than two lines ends in an ellipsis rather than growing the row.
     */
    private val titleView = TextView(context).apply {
        maxLines = MAX_TITLE_LINES
        ellipsize = TextUtils.TruncateAt.END
    }
    /**
     * The arrow is decoration, so it has no content description for accessibility services.
     */
    private val arrowView = ImageView(context).apply {
        setImageResource(android.R.drawable.arrow_down_float)
        contentDescription = null
    }

    /**
     * With zero width and weight 1, the title takes all width the arrow leaves, so a long title
     * cannot push the arrow out. The row is clickable so it can take the tap itself.
     */
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(arrowView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    /**
     * Returns what the TextView currently holds, which may differ from the value passed to
     * setTitle.
     */
    fun getTitle(): CharSequence? = titleView.text

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    fun setArrowVisibility(visibility: Int) {
        arrowView.visibility = visibility
    }

    private companion object {
        const val MAX_TITLE_LINES = 2
    }
}
