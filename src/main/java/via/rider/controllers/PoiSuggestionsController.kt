package via.rider.controllers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import android.app.Application

/**
 * Holds the point-of-interest suggestions shown next to the rider's saved places. It follows the
 * given lifecycle owner and drops what it holds when that owner is destroyed.
 */
class PoiSuggestionsController(
    private val application: Application,
    lifecycleOwner: LifecycleOwner,
) : DefaultLifecycleObserver {

    private val suggestions = mutableListOf<String>()

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /** The suggestion names currently held, in the order they were set. */
    fun getSuggestions(): List<String> = suggestions.toList()

    fun setSuggestions(names: List<String>) {
        suggestions.clear()
        suggestions.addAll(names)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        suggestions.clear()
        owner.lifecycle.removeObserver(this)
    }
}
