/*
 * Holds a pixel count, starting at 0, as a read-only state flow; writing the same number again
 * notifies no observer.
 */
package via.rider.features.home_search_screen.usecase.data_sources

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PixelsDataSource {

    private val mutablePixels = MutableStateFlow(0)
    val pixels: StateFlow<Int> = mutablePixels.asStateFlow()

    fun set(px: Int) {
        mutablePixels.value = px
    }

}
