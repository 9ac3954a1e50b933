/*
 * One test starts the app at its get-started screen, so the program's start runs with the
 * reCAPTCHA feature flag on. It then opens a generic web page screen directly with a URL. Once the
 * WebView has loaded, the test reads the extra HTTP headers of that load and checks them against
 * the app's site key resource and the activity's token.
 */
package via.rider.activities

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import host.Host
import host.ProgramTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import via.rider.features.splash.ui.GetStartedActivity
import warwick.uni.R

/**
 * Bot protection on web pages: with the reCAPTCHA toggle on in the Flexity Reader settings, a
 * web page opens with a prefetched reCAPTCHA token.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WebViewRecaptchaTest : ProgramTest({ setFeature("eng-51812:apply_recaptcha_filter_in_rider_app_and_webapp", true) }) {
    @Test
    fun theRecaptchaTokenReachesTheWebPage() {
        // The app must be started first, so the web page screen below runs inside the started
        // program.
        val app = Host.startApplication(backend.baseUrl())
        val start = Robolectric.buildActivity(GetStartedActivity::class.java, Host.launcherIntent().setClass(app, GetStartedActivity::class.java)).setup().get()
        assertTrue(Host.runUntil {
            // Each poll clicks the get-started button only while it is shown, and stops once an
            // activity has been started.
            start.findViewById<View>(R.id.getStartedButton)?.takeIf { it.isShown }?.performClick()
            shadowOf(start).nextStartedActivity != null
        })

        val url = "https://pages.example.com/agreement"
        // The page's URL goes in through BaseWebViewActivity.EXTRA_URL_TO_LOAD.
        val intent = Intent(app, GenericWebViewActivity::class.java).putExtra(BaseWebViewActivity.EXTRA_URL_TO_LOAD, url)
        val page = Robolectric.buildActivity(GenericWebViewActivity::class.java, intent).setup().get()
        // The screen's WebView is the first child of the content frame.
        val webView = shadowOf(page.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView)
        // Waits for the first load, because the headers are read from that load.
        assertTrue(Host.runUntil { webView.lastLoadedUrl != null })
        assertEquals(url, webView.lastLoadedUrl)
        val headers = webView.lastAdditionalHttpHeaders
        // The site key header must equal the app's string_recaptcha_key resource.
        assertEquals(app.getString(R.string.string_recaptcha_key), headers[BaseWebViewActivity.HEADER_RECAPTCHA_SITE_KEY])
        // The token must already be set when the page loads, not left null or empty.
        assertFalse(page.recaptchaToken.isNullOrEmpty())
        // The header carries the same token that the activity holds.
        assertEquals(page.recaptchaToken, headers[BaseWebViewActivity.HEADER_RECAPTCHA_TOKEN])
    }
}
