package host

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import backend.Backend
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import via.rider.features.splash.ui.GetStartedActivity

/**
 * Starts the program as Android would, with Robolectric as the host: the backend stand-in, the
 * server setting pointing at it, the Application and the launcher activity. Prints the texts of the
 * screen it reaches and saves a picture of it to target/start-screen.png.
 *
 *     mvn -B test -Dtest=StartProgram
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {
    @Test
    fun start() {
        val backend = Backend.start()
        try {
            val app = Host.startApplication(backend.baseUrl())
            val activity = Robolectric.buildActivity(GetStartedActivity::class.java, Host.launcherIntent().setClass(app, GetStartedActivity::class.java)).setup().get()
            Host.runUntil(timeoutMillis = 5_000) { false }
            val screen = activity.window.decorView
            println("Screen: ${activity.javaClass.name}")
            Host.visibleTexts(screen).forEach { println("  $it") }
            val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.WHITE)
            screen.draw(Canvas(bitmap))
            val file = File("target/start-screen.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Picture: ${file.absolutePath}")
        } finally {
            backend.stop()
        }
    }
}
