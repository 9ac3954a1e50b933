package via.rider.features.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.compose.ui.platform.AbstractComposeView
import androidx.fragment.app.FragmentActivity

/**
 * A full-screen Compose dialog that DialogManager lays over the activity's content. Subclasses
 * draw it in Content() and call onDismissed to close it.
 */
abstract class BaseDialog2(
    context: Context,
    attrs: AttributeSet?,
) : AbstractComposeView(context, attrs) {

    internal var onRemoved: (() -> Unit)? = null

    /** The tag the dialog is known by while shown; the class name unless a subclass names it. */
    open fun getDialogTag(): String = javaClass.simpleName

    /**
     * Removes the dialog from the screen. Subclasses that override this release their callbacks
     * and call super.
     */
    open fun onDismissed(activity: FragmentActivity) {
        (parent as? ViewGroup)?.removeView(this)
        onRemoved?.invoke()
        onRemoved = null
    }
}
