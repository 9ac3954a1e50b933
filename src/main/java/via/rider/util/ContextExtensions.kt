package via.rider.util

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity

/**
 * The FragmentActivity this context belongs to, unwrapping ContextWrappers (e.g. the themed
 * contexts Compose and dialogs hand out); null when no activity hosts it.
 */
tailrec fun Context.findFragmentActivity(): FragmentActivity? =
    when (this) {
        is FragmentActivity -> this
        is ContextWrapper -> baseContext?.findFragmentActivity()
        else -> null
    }
