package via.rider.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Standard pattern for LifecycleOwners (Activity, Fragment) to gather a [Flow] only while the component's
 * lifecycle is at least in [minActiveState].
 */
fun <T> collectLatestWithLifecycle(
    owner: LifecycleOwner,
    flow: Flow<T>,
    minActiveState: Lifecycle.State,
    collector: (T) -> Unit
) {
    owner.lifecycleScope.launch {
        // Collection is cancelled when the lifecycle falls below minActiveState and restarts when
        // it returns. The flow is collected again from its start each time.
        owner.repeatOnLifecycle(minActiveState) {
            flow.collect { collector(it) }
        }
    }
}
