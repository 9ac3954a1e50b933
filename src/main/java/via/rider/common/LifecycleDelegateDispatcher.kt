/*
 * Fans one lifecycle owner out to a list of delegates. bindAll hands the owner to each delegate in
 * list order, releaseAll tells each one to drop it, and callers are expected to pair the two.
 */
package via.rider.common

import androidx.lifecycle.LifecycleOwner

class LifecycleDelegateDispatcher(
    private val lifecycleOwner: LifecycleOwner,
    private val observerDelegates: List<LifecycleObserverDelegate>,
) {
    fun bindAll() {
        for (d in observerDelegates) d.bindOwner(lifecycleOwner)
    }

    fun releaseAll() {
        for (d in observerDelegates) d.releaseOwner()
    }
}
