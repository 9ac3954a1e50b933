package via.rider.features.cancellation.ui

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.snackbar.Snackbar

/**
 * A snackbar whose content is a composable. It takes the place of the standard snackbar text,
 * so it is laid out, timed and dismissed like any snackbar.
 */
class ComposeSnackBar private constructor(
    private val snackbar: Snackbar,
) {
    val view: View
        get() = snackbar.view

    fun show() = snackbar.show()

    fun dismiss() = snackbar.dismiss()

    companion object {
        @JvmStatic
        @JvmOverloads
        fun make(
            view: View,
            content: @Composable () -> Unit,
            duration: Int = Snackbar.LENGTH_LONG,
        ): ComposeSnackBar {
            val snackbar = Snackbar.make(view, "", duration)
            val layout = snackbar.view as ViewGroup
            layout.setBackgroundColor(Color.TRANSPARENT)
            layout.setPadding(0, 0, 0, 0)
            layout.removeAllViews()
            layout.addView(
                ComposeView(view.context).apply { setContent(content) },
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
            )
            return ComposeSnackBar(snackbar)
        }
    }
}
