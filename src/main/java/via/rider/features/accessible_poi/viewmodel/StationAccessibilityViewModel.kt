/*
 * Drives a station's accessibility badge and info link for a view, and reports taps on that link
 * to analytics. updateForStatus picks an icon from the POI's accessibility status and publishes
 * the icon, badge visibility and link visibility through LiveData. The badge and link start as
 * GONE, so nothing shows until updateForStatus runs. LiveData values are set with setValue, so
 * callers must be on the main thread.
 */
package via.rider.features.accessible_poi.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import via.rider.features.accessible_poi.analytics.StationAccessibilityInfoClick
import via.rider.features.user_engagement.analytics.di.AnalyticsEntryPoint
import via.rider.frontend.entity.location.poi.StationAccessibilityStatus
import via.rider.repository.entities.PoiEntity

import warwick.uni.R

class StationAccessibilityViewModel : ViewModel() {

    private val _statusIcon = MutableLiveData<Int>(R.drawable.ic_accessible_status)
    val statusIcon: LiveData<Int> get() = _statusIcon

    private val _statusVisibility = MutableLiveData<Int>(View.GONE)
    val statusVisibility: LiveData<Int> get() = _statusVisibility

    private val _linkVisibility = MutableLiveData<Int>(View.GONE)
    val linkVisibility: LiveData<Int> get() = _linkVisibility

    private fun showStatusIcon(resId: Int) {
        _statusIcon.value = resId
        _statusVisibility.value = View.VISIBLE
    }

    private fun hideAccessibilityStatus() {
        _statusVisibility.value = View.GONE
        _linkVisibility.value = View.GONE
    }

    private fun updateLinkVisibility(poi: PoiEntity?) {
        // The link shows only when a URL exists and the station is not fully accessible. For
        // example, PARTIAL_ACCESSIBILITY with a URL gives VISIBLE, while ACCESSIBLE with a URL
        // gives GONE.
        _linkVisibility.value = if (poi?.accessibilityURL != null && poi.accessibilityStatus != StationAccessibilityStatus.ACCESSIBLE) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
    /**
     * Each field may be null when the POI is null; the event is still sent.
     */
    fun trackInfoClick(poi: PoiEntity?, isOrigin: Boolean) {
        AnalyticsEntryPoint.get().getAnalyticsTracker().trackEvent(
            StationAccessibilityInfoClick(
                poi?.description,
                poi?.latitude,
                poi?.longitude,
                poi?.accessibilityURL,
                isOrigin,
                poi?.accessibilityStatus
            )
        )
    }



    fun updateForStatus(poi: PoiEntity?) {
        // A null POI or a null or unmatched status falls to else, which hides both badge and link
        // but leaves the last icon in place.
        when (poi?.accessibilityStatus) {
            StationAccessibilityStatus.ACCESSIBLE -> {
                showStatusIcon(R.drawable.ic_accessible_status)
                updateLinkVisibility(poi)
            }
            StationAccessibilityStatus.PARTIAL_ACCESSIBILITY,
            StationAccessibilityStatus.NO_ACCESSIBILITY -> {
                showStatusIcon(R.drawable.ic_inaccessible_status)
                updateLinkVisibility(poi)
            }
            else -> hideAccessibilityStatus()
        }
    }
}
