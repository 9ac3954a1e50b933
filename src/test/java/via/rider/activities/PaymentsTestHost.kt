package via.rider.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import backend.Backend
import host.Host
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import warwick.uni.R

/**
 * The payment tests' host: the program's start for a logged-in rider up to a side-menu item's
 * screen, and a browser for the backend's payment page (Robolectric's WebView loads nothing).
 */
object PaymentsTestHost {
    /**
     * Starts the program with the rider [email] logged in ([prepare] runs once the backend knows
     * the rider), opens the map's menu with one item and taps it; returns the intent it started.
     */
    fun openFromTheMenu(backend: Backend, email: String, type: String, itemId: Int, prepare: () -> Unit = {}): Intent {
        backend.setMenuItems(listOf(mapOf("type" to type, "label" to type)))
        val app = Host.startApplication(backend.baseUrl())
        Host.logIn(app, backend, email)
        prepare()
        val map = Host.openMap(app).get()
        map.openMenu()
        assertTrue(Host.runUntil { map.findViewById<View>(itemId) != null })
        map.findViewById<View>(itemId)!!.performClick()
        return shadowOf(map).nextStartedActivity
    }

    /** The next screen [activity] starts, once it does. */
    fun nextStarted(activity: Activity): Intent {
        var next: Intent? = null
        assertTrue(Host.runUntil { shadowOf(activity).nextStartedActivity?.also { next = it } != null })
        return next!!
    }

    /**
     * Fills the payment page that [web] shows with the card and sends it, as a browser does, and
     * lets the web view go on to the address the page sends it to.
     */
    fun submitCard(web: Activity, number: String) {
        val webView = web.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
        val page = URL(shadowOf(webView).lastLoadedUrl)
        val action = Regex("action=\"([^\"]+)\"").find(page.readText())!!.groupValues[1]
        val post = URL(page, action).openConnection() as HttpURLConnection
        post.instanceFollowRedirects = false
        post.requestMethod = "POST"
        post.doOutput = true
        post.outputStream.use { it.write("card_number=$number&expiry=12%2F30&cvv=123".toByteArray()) }
        val next = Uri.parse(post.getHeaderField("Location"))
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = next
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
    }

    /** The message of the dialog shown last, once one shows; the dialog is then closed. */
    fun dialogMessage(): String {
        assertTrue(Host.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog()
        return dialog.findViewById<TextView>(android.R.id.message)!!.text.toString().also { dialog.dismiss() }
    }
}
