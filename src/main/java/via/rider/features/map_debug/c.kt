package via.rider.features.map_debug

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import dagger.hilt.EntryPoints
import kotlinx.coroutines.launch
import via.rider.features.map.di.MapActivityEntryPoint
import warwick.uni.R

/**
 * The map debug overlay that MapDebugTag names: the map camera's zoom level (ZoomLevelRepository)
 * over the map, while the developer settings show it (pref_show_zoom_level_on_map).
 */
@Suppress("ClassName")
class c : Fragment(R.layout.map_debug_overlay) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val zoomLevel = view.findViewById<TextView>(R.id.mapDebugZoomLevel)!!
        val repository = EntryPoints.get(requireActivity(), MapActivityEntryPoint::class.java).mapZoomLevelRepository
        viewLifecycleOwner.lifecycleScope.launch {
            repository.zoomLevel.collect { zoomLevel.text = getString(R.string.map_debug_zoom_level, it) }
        }
    }
}
