/*
 * Wraps a data-binding ViewStubProxy so the stub is inflated the first time view is read, and
 * passes the inflated view, cast to T, to an optional listener.
 */
package via.rider.components.components

import android.view.View
import android.view.ViewStub
import androidx.databinding.ViewStubProxy

class LazyViewStub<T : View> @JvmOverloads constructor(
    private val viewStub: ViewStubProxy,
    private val onInflate: OnInflateListener<T>? = null
) {
    init {
        viewStub.setOnInflateListener { stub, view ->
            onInflate?.onInflate(stub, view as T)
        }
    }

    val view: T
        get() {
            // Inflation happens once; later reads return the proxy's root as it is.
            if (!viewStub.isInflated) inflate()
            return viewStub.root as T
        }

    fun inflate() = viewStub.viewStub?.inflate() as T

    fun isInflated() = viewStub.isInflated

    interface OnInflateListener<T : View> {
        fun onInflate(stub: ViewStub?, inflated: T?)
    }
}
