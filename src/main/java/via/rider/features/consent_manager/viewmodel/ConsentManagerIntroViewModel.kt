package via.rider.features.consent_manager.viewmodel

import androidx.lifecycle.ViewModel
import via.analytics.tracker.base.AnalyticsFacade
import via.rider.analytics.enums.EventTypeProperty
import via.rider.features.consent_manager.analytics.ConsentManagerIntroScreenClickActionType
import via.rider.features.consent_manager.analytics.ConsentManagerIntroScreenEvent
import via.rider.features.consent_manager.analytics.ConsentManagerIntroScreenSource

/**
 * State of the consent intro, shared by the views of one activity: where the intro was shown from
 * (the sign-up screen or the popup on the map), which the edit screen reports as its own source.
 * Impressions and clicks go to [analyticsTracker] when one is given.
 */
class ConsentManagerIntroViewModel(
    private val analyticsTracker: AnalyticsFacade? = null,
) : ViewModel() {

    private var introSource: ConsentManagerIntroScreenSource = ConsentManagerIntroScreenSource.signup

    fun getIntroSource(): ConsentManagerIntroScreenSource = introSource

    fun setScreenSource(source: ConsentManagerIntroScreenSource) {
        introSource = source
    }

    fun onIntroShown() {
        analyticsTracker?.trackEvent(ConsentManagerIntroScreenEvent(introSource, EventTypeProperty.impression))
    }

    fun onIntroClicked(clickAction: ConsentManagerIntroScreenClickActionType) {
        analyticsTracker?.trackEvent(ConsentManagerIntroScreenEvent(introSource, EventTypeProperty.click, clickAction))
    }
}
