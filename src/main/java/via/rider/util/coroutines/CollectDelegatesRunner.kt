package via.rider.util.coroutines

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs each task in [scope] while [lifecycleOwner] is at least in the task's own state; a task
 * is cancelled when the owner drops below that state and started again when it comes back.
 */
class CollectDelegatesRunner(
    private val lifecycleOwner: LifecycleOwner,
    private val scope: CoroutineScope,
    private val tasks: List<LifecycleTask>,
) {
    fun run() {
        tasks.forEach { task ->
            scope.launch {
                lifecycleOwner.repeatOnLifecycle(task.state) {
                    task.execute(this)
                }
            }
        }
    }
}
