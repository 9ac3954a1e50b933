package via.rider.viewmodel

import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.BitmapDescriptor
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the icons of markers whose look is decided away from the map (favourites, points of
 * interest), by marker key.
 */
class MarkersViewModel : ViewModel() {

    private val icons = ConcurrentHashMap<String, BitmapDescriptor>()

    fun getIcon(key: String): BitmapDescriptor? = icons[key]

    fun setIcon(key: String, icon: BitmapDescriptor) {
        icons[key] = icon
    }

    fun removeIcon(key: String) {
        icons.remove(key)
    }

    fun clear() {
        icons.clear()
    }
}
