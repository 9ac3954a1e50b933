package host

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import backend.Backend
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowProcess
import via.rider.account.AccountCredentialsRepository
import via.rider.activities.MapActivity
import via.rider.features.splash.ui.GetStartedActivity
import warwick.uni.R

/**
 * The host's part of a run under Robolectric: the settings that a device would already hold before
 * the program starts, and the main looper turning while the program works.
 */
object Host {
    const val PACKAGE = "warwick.uni"

    /**
     * Writes the app's default preferences file, as a device keeps it, with the server setting
     * pointing at [baseUrl], before the Application is created (@LazyApplication).
     */
    private fun pointServerSettingAt(baseUrl: String) {
        val dir = File(RuntimeEnvironment.getTempDirectory().createIfNotExists("$PACKAGE-dataDir").toFile(), "shared_prefs")
        dir.mkdirs()
        File(dir, "${PACKAGE}_preferences.xml").writeText(
            "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n" +
                "    <string name=\"pref_server_base_url\">$baseUrl</string>\n</map>\n"
        )
    }

    /**
     * Creates the Application as Android does on the first start, with the server setting pointing
     * at [serverBaseUrl] (the app reads it once, at start), installed from a file (no app store
     * named as its installer, which the device always knows), in a process named after its package
     * as Android names an app's main process (WorkManager runs work only there), on a device whose
     * network is connected and validated (as work that needs the network waits for), in the foreground.
     */
    fun startApplication(serverBaseUrl: String): android.app.Application {
        pointServerSettingAt(serverBaseUrl)
        ShadowProcess.setProcessName(PACKAGE)
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.processName = PACKAGE
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)
        // The process is in the foreground, as it is while the program's screens show (no startup
        // provider attaches the process lifecycle here).
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        return app
    }

    /**
     * Logs the rider [email] in at [backend] (the operator adds the rider first where the backend
     * has none) and stores the credentials as the app's login does; returns its my_identity.
     */
    fun logIn(app: Application, backend: Backend, email: String, password: String = "secret"): JsonNode {
        if (!backend.hasRider(email)) backend.addRider(email, password, null)
        val connection = URL(backend.baseUrl() + "account/rider/login").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("""{"email":"$email","password":"$password"}""".toByteArray()) }
        val identity = ObjectMapper().readTree(connection.inputStream)["my_identity"]
        AccountCredentialsRepository(app).saveCredentials(identity["id"].asLong(), identity["token"].asText())
        return identity
    }

    /**
     * Opens the launcher, taps "Get started" and returns the screen it leads to, built from its
     * intent ([extras] added first), for a rider who is logged in: the map screen. The launcher is
     * opened as from the home screen, or with the [launcher] intent given (a deep link's).
     */
    fun openMap(app: Application, launcher: Intent = launcherIntent(), extras: (Intent) -> Unit = {}): ActivityController<MapActivity> {
        val start = Robolectric.buildActivity(GetStartedActivity::class.java, launcher.setClass(app, GetStartedActivity::class.java)).setup().get()
        var next: Intent? = null
        assertTrue(runUntil {
            start.findViewById<android.view.View>(R.id.getStartedButton)?.takeIf { it.isShown }?.performClick()
            shadowOf(start).nextStartedActivity?.also { next = it } != null
        })
        check(next!!.component!!.className == MapActivity::class.java.name) { "the launcher opened ${next!!.component}" }
        return Robolectric.buildActivity(MapActivity::class.java, next!!.also(extras)).setup()
    }

    fun launcherIntent(): Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)

    /** The texts that [view] and the views under it show on screen, in layout order. */
    fun visibleTexts(view: android.view.View): List<String> {
        if (view.visibility != android.view.View.VISIBLE) return emptyList()
        val own = (view as? android.widget.TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        val children = (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { visibleTexts(group.getChildAt(it)) } }
        return listOfNotNull(own) + children.orEmpty()
    }

    /** The compose semantics nodes (merged, as a screen reader sees them) of the compose views under [view]. */
    fun composeNodes(view: android.view.View): List<SemanticsNode> =
        (if (view is ViewRootForTest) view.semanticsOwner.getAllSemanticsNodes(true) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { composeNodes(group.getChildAt(it)) } }.orEmpty())

    /**
     * The compose nodes (merged) that the map's drawer draws, composed afresh: under Robolectric, the
     * frame clock that Compose took in an earlier run of the JVM no longer ticks, so the drawer is
     * composed anew to draw the router's current screen.
     */
    fun drawerNodes(map: Activity): List<SemanticsNode> {
        val container = map.findViewById<ViewGroup>(R.id.drawerContainer)!!
        (0 until container.childCount).map(container::getChildAt).filterIsInstance<AbstractComposeView>().forEach {
            it.disposeComposition()
            it.createComposition()
        }
        shadowOf(Looper.getMainLooper()).idle()
        return composeNodes(container)
    }

    /**
     * Turns the main looper until [done] holds or [timeoutMillis] pass; returns whether it held.
     * The program's clock moves on with the host's, so its delays (an exit animation's) run out.
     */
    fun runUntil(timeoutMillis: Long = 20_000, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        return done()
    }
}

/** The texts that a compose node shows. */
fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
