/*
 * Contract for objects that attach to a lifecycle owner on bindOwner and let it go on
 * releaseOwner.
 */
package via.rider.common

import androidx.lifecycle.LifecycleOwner

interface LifecycleObserverDelegate {
    fun bindOwner(owner: LifecycleOwner)
    fun releaseOwner()
}
