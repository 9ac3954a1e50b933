package via.rider.features.consent_manager.activity

import android.app.Activity
import android.app.Application
import android.widget.Button
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import warwick.uni.R

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsentManagerIntroActivityTest {

    @Test
    fun introScreenOpensShowingItsTexts() {
        val activity = Robolectric.buildActivity(ConsentManagerIntroActivity::class.java).setup().get()

        fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()
        assertEquals(activity.getString(R.string.consent_manager_intro_title), text(R.id.consentIntroTitle))
        assertEquals(activity.getString(R.string.consent_manager_intro_description), text(R.id.consentIntroDescription))
        assertEquals(activity.getString(R.string.consent_manager_intro_accept_all), text(R.id.consentIntroAccept))
        assertEquals(activity.getString(R.string.consent_manager_intro_adjust_settings), text(R.id.consentIntroAdjust))

        // Accepting answers sign-up with every consent granted.
        activity.findViewById<Button>(R.id.consentIntroAccept)!!.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        @Suppress("UNCHECKED_CAST")
        val consents = shadowOf(activity).resultIntent
            .getSerializableExtra(ConsentManagerIntroActivity.EXTRA_RESULT_CONSENT_DATA) as HashMap<String, String>
        assertEquals(
            mapOf("essential_tracking" to "GRANTED", "analytics_tracking" to "GRANTED", "marketing_tracking" to "GRANTED"),
            consents
        )
    }
}
